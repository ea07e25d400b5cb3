package com.fenrolor.cherry.ui.tormeria.analysis

import android.view.View
import app.home.HomeClickListener
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user with three periods four weeks apart opens the cycle analysis from home: it
 * shows her cycle figures, and without a subscription it stays locked behind the mask, whose
 * button leads to the subscription screen.
 */
@RunWith(RobolectricTestRunner::class)
class AnalysisFragmentTest {

    @Test
    fun homeOpensTheCycleAnalysisLockedWithoutSubscription() {
        val main = StartRoute.signedUpHome(RuntimeEnvironment.getApplication()) as MainActivity
        val today = LocalDate.now()
        StartRoute.savePeriods(mapOf(
            today.minusDays(70) to today.minusDays(66),
            today.minusDays(42) to today.minusDays(38),
            today.minusDays(14) to today.minusDays(10)
        ))
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment

        // Home's cycle-analysis card.
        HomeClickListener(home, 10).onClick(null)
        StartRoute.settle()

        assertEquals(R.id.cycle_analysis, main.navController.currentDestination?.id)
        val analysis = host.childFragmentManager.primaryNavigationFragment as AnalysisFragment
        val binding = analysis.binding!!
        assertEquals("28", binding.averageText.text.toString())
        assertEquals("28 days", binding.shortestRow.subtitle.text.toString())
        assertEquals("2 cycles", binding.regularRow.subtitle.text.toString())
        // One bar per past cycle.
        StartRoute.settle()
        assertEquals(2, binding.analysisGraph.binding.tertiary.let { it as androidx.recyclerview.widget.RecyclerView }.adapter!!.itemCount)
        // No subscription: the premium gate holds.
        assertEquals(View.VISIBLE, binding.maskSubscription.visibility)
        binding.maskSubscription.performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
