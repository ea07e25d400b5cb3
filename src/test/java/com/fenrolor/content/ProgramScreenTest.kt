/*
 * Opens ContentActivity for a program through its newIntent factory, with the last argument true.
 * It checks the program screen's hint text and the rows under program_separator. It also checks
 * that pressing the action button starts SubscriptionActivity.
 */
package com.fenrolor.content

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import app.content.ContentKind
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramScreenTest {

    @Test
    fun aLockedProgramShowsItsExercisesAndOffersTheSubscriptionOnStart() {
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.PROGRAM, "prog-core", true)
        val activity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // setup brings the activity to resumed, and idle lets the program content arrive before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Core in 10", activity.findViewById<TextView>(R.id.program_hint_text).text.toString())
        // one group header and the two exercises
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.program_separator).childCount)

        activity.findViewById<TextView>(R.id.program_action_button).performClick()
        // The click's posted work is run before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
