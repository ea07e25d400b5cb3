/*
 * Opens the coach promo screen for the period bundle without a subscription, checks its
 * description, taps continue and checks that the started intent targets ContentActivity with the
 * bundle destination, the bundle id and a locked flag. That same intent then builds
 * ContentActivity, so the test also checks the page served for the bundle: its title text and its
 * list's item count.
 */
package com.fenrolor.pdcore.features.coach

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import com.fenrolor.cherry.start.screenPng
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.R
import com.fenrolor.content.R as ContentR
import com.fenrolor.pdcore.features.coach.promo.CoachPromoActivity
import com.fenrolor.pdcore.features.coach.promo.getCoachPromoActivityIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoachPromoTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h1200dp")
    fun continueOpensThePromotedBundleLockedWithoutASubscription() {
        val app = RuntimeEnvironment.getApplication()
        // The last argument is false, and the started intent is later expected to carry
        // locked=true, which is the no-subscription case this test names.
        val intent = getCoachPromoActivityIntent(app, CoachPromoActivity.BUNDLE_PERIOD_ID, false)
        val activity = Robolectric.buildActivity(CoachPromoActivity::class.java, intent).setup().get()

        assertEquals(
            app.getString(R.string.pd_core_coach_promo_period_description),
            activity.findViewById<TextView>(R.id.description).text.toString()
        )
        activity.findViewById<TextView>(R.id.continue_button).performClick()

        // nextStartedActivity pops the intent recorded by the activity's Robolectric shadow; if
        // continue started nothing it is null and the next line fails.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ContentActivity::class.java.name, opened.component?.className)
        assertEquals(ContentKind.BUNDLE, opened.getSerializableExtra("start_nav_destination"))
        assertEquals(CoachPromoActivity.BUNDLE_PERIOD_ID, opened.getStringExtra("content_id"))
        assertEquals(true, opened.getBooleanExtra("locked", false))

        // The served bundle's page: its title and one group of two items.
        val bundle = Robolectric.buildActivity(ContentActivity::class.java, opened).setup().get()
        // Idling the main looper runs posted work, so the served content reaches the views before
        // the screenshot and the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        screenPng(bundle, "coach-promo-bundle")
        assertEquals("Eating for your period", bundle.findViewById<TextView>(ContentR.id.id_7f0a080e).text.toString())
        // 3 adapter items is the one group of two items described above, counted as one row for
        // the group and one per item.
        assertEquals(3, bundle.findViewById<RecyclerView>(ContentR.id.id_7f0a047f).adapter!!.itemCount)
    }
}
