package com.fenrolor.content

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.insights.CalendarPhaseType
import com.fenrolor.content.ui.widgets.insights.InsightsView
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InsightsCardsTest {

    @Test
    fun theCyclePhasesInsightsShowAndAPremiumOneOpensThePaywall() {
        val db = FirebaseDatabase.getInstance()
        db.getReference("/content/en/insight-tags/diary-promo").setValue(emptyList<String>())
        db.getReference("/content/en/insight-tags/diary-default").setValue(listOf("ins-water"))
        db.getReference("/content/en/insight-tags/diary-fertile").setValue(listOf("ins-fertile"))
        db.getReference("/content/en/insights/main/ins-water").setValue(mapOf("title" to "Drink water"))
        db.getReference("/content/en/insights/main/ins-fertile").setValue(mapOf("title" to "Your fertile days", "premium" to true))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = InsightsView(activity, Robolectric.buildAttributeSet().build())
        view.setInsightsMode(3)
        view.setConfigDataDiary(CalendarPhaseType.FERTILE, 12, "home", "HomeFragment")
        shadowOf(Looper.getMainLooper()).idle()

        // The phase's insights come first, then the default ones.
        assertEquals(listOf("Your fertile days", "Drink water"), view.adapter.items.map { it.title })

        // Without a subscription the premium card opens the subscription screen.
        view.adapter.listener.onInsightClicked(view.adapter.items[0])
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
