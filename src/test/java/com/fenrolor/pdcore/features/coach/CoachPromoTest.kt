package com.fenrolor.pdcore.features.coach

import android.widget.TextView
import app.content.ContentKind
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.features.coach.promo.CoachPromoActivity
import com.fenrolor.pdcore.features.coach.promo.getCoachPromoActivityIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoachPromoTest {

    @Test
    fun continueOpensThePromotedBundleLockedWithoutASubscription() {
        val app = RuntimeEnvironment.getApplication()
        val intent = getCoachPromoActivityIntent(app, CoachPromoActivity.BUNDLE_PERIOD_ID, false)
        val activity = Robolectric.buildActivity(CoachPromoActivity::class.java, intent).setup().get()

        assertEquals(
            app.getString(R.string.pd_core_coach_promo_period_description),
            activity.findViewById<TextView>(R.id.description).text.toString()
        )
        activity.findViewById<TextView>(R.id.continue_button).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, opened.component?.className)
        assertEquals(ContentKind.BUNDLE, opened.getSerializableExtra("start_nav_destination"))
        assertEquals(CoachPromoActivity.BUNDLE_PERIOD_ID, opened.getStringExtra("content_id"))
        assertEquals(true, opened.getBooleanExtra("locked", false))
    }
}
