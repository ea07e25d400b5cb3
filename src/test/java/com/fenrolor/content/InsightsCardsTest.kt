/*
 * Drives the insights card list in two ways. The first uses a bare InsightsView in a plain
 * FragmentActivity, set for the fertile phase. It checks the order of card titles, and that
 * clicking a premium card without a subscription starts SubscriptionActivity. The second uses the
 * view as the signed-up home screen holds it: it measures the view, draws it and saves it as a
 * PNG, then reads the titles back from the rows actually laid out.
 */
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
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = InsightsView(activity, Robolectric.buildAttributeSet().build())
        view.setInsightsMode(3)
        // The configuration is set before idling, so the adapter's items are in place when they
        // are read.
        view.setConfigDataDiary(CalendarPhaseType.FERTILE, 12, "home", "HomeFragment")
        shadowOf(Looper.getMainLooper()).idle()

        // The promoted insights come first, then the phase's, then the default ones.
        assertEquals(listOf("Welcome to your insights", "Your fertile days", "Drink water"), view.adapter.items.map { it.title })

        // Without a subscription the premium card opens the subscription screen.
        view.adapter.listener.onInsightClicked(view.adapter.items[1])
        // nextStartedActivity is the intent Robolectric recorded for the click, and its component
        // names the class that was started.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDaysInsightsShowOnHome() {
        // signedUpHome gives the home activity of a signed-up user, and it is cast so the insights
        // view can be found in it.
        val main = StartRoute.signedUpHome(RuntimeEnvironment.getApplication()) as MainActivity
        val today = org.joda.time.LocalDate.now()
        // One saved period runs from 12 days ago to 8 days ago. Counting its first day as day 1,
        // today is day 13, which the assertion below expects to be fertile.
        StartRoute.savePeriods(mapOf(today.minusDays(12) to today.minusDays(8)))

        // The card list alone, at a phone's width (the screen around it is laid out elsewhere), to a PNG.
        fun shownTitles(insights: InsightsView): List<String> {
            val cards = insights.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            // The adapter is told to rebind every row before measuring, so the rows reflect the
            // saved period.
            cards.adapter!!.notifyDataSetChanged()
            // The width is exactly 1080 pixels and the height at most 1920. The measured height is
            // therefore the list's own, capped at 1920, and layout uses it.
            insights.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            insights.layout(0, 0, 1080, insights.measuredHeight)
            // The bitmap matches the laid-out size, and NATIVE graphics mode makes drawing onto it
            // produce real pixels.
            val png = Bitmap.createBitmap(1080, insights.measuredHeight, Bitmap.Config.ARGB_8888)
            insights.draw(Canvas(png))
            // The file name carries the view's sourceName, so each source writes its own PNG under
            // target.
            java.io.File("target/insights-${insights.sourceName}.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Titles come only from child rows that were laid out, so cards beyond the measured
            // area are not counted.
            return (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.id_7f0a080e).text.toString() }
        }

        // Day 13 of the cycle is a fertile day.
        assertEquals(listOf("Welcome to your insights", "Your fertile days", "Drink water"), shownTitles(main.findViewById(R.id.insights)))

    }
}
