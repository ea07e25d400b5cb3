/*
 * Runs TutorialActivity by its action button and subtitle link. After each click it checks the
 * title text, the subtitle's visibility and whether the activity is finishing.
 */
package com.fenrolor.onboarding

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tutorial walks its three steps with the action button and closes on the last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialTest {

    @Test
    fun actionButtonWalksTheStepsThenCloses() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.title)
        val action = activity.findViewById<Button>(R.id.action)
        val subtitle = activity.findViewById<TextView>(R.id.subtitle)
        // The tutorial opens on its first step.
        assertEquals(activity.getString(R.string.onboarding_tutorial_measurement_tapTheSensor), title.text.toString())

        action.performClick()
        assertEquals(activity.getString(R.string.onboarding_tutorial_placeThermometer), title.text.toString())
        // From the second step on, the subtitle link is shown.
        assertEquals(View.VISIBLE, subtitle.visibility)

        // The subtitle link skips to the last step, where the action closes the tutorial.
        subtitle.performClick()
        assertEquals(activity.getString(R.string.onboarding_tutorial_pressTheButton), title.text.toString())
        // INVISIBLE rather than GONE, so the subtitle keeps its space on the last step.
        assertEquals(View.INVISIBLE, subtitle.visibility)
        // Reaching the last step by the link does not close the tutorial; only the next action
        // click does.
        assertFalse(activity.isFinishing)
        action.performClick()
        assertTrue(activity.isFinishing)
    }
}
