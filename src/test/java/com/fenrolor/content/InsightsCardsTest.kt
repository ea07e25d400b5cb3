package com.fenrolor.content

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.insights.CalendarPhaseType
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.content.ui.widgets.insights.InsightsView
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDaysInsightsShowOnHome() {
        val db = FirebaseDatabase.getInstance()
        db.getReference("/content/en/insight-tags/diary-promo").setValue(emptyList<String>())
        db.getReference("/content/en/insight-tags/diary-default").setValue(listOf("ins-water"))
        db.getReference("/content/en/insights/main/ins-water").setValue(mapOf("title" to "Drink water"))
        val main = StartRoute.signedUpHome(RuntimeEnvironment.getApplication()) as MainActivity
        val today = org.joda.time.LocalDate.now()
        StartRoute.savePeriods(mapOf(today.minusDays(12) to today.minusDays(8)))

        // The card list alone, at a phone's width (the screen around it is laid out elsewhere), to a PNG.
        fun shownTitles(insights: InsightsView): List<String> {
            val cards = insights.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            cards.adapter!!.notifyDataSetChanged()
            insights.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            insights.layout(0, 0, 1080, insights.measuredHeight)
            val png = Bitmap.createBitmap(1080, insights.measuredHeight, Bitmap.Config.ARGB_8888)
            insights.draw(Canvas(png))
            java.io.File("target/insights-${insights.sourceName}.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.id_7f0a080e).text.toString() }
        }

        assertEquals(listOf("Drink water"), shownTitles(main.findViewById(R.id.insights)))

    }
}
