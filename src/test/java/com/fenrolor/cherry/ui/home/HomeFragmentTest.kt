package com.fenrolor.cherry.ui.home

import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.tutorial.TutorialActivity
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import androidx.navigation.fragment.NavHostFragment
import app.home.HomeAction
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.subscription.SubscriptionOfferSeasonalFragment
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext

/**
 * Home of a signed-in user with a period: it opens as main_graph's start on today's cycle day
 * (the first time with the tutorial over it), and its add button opens the "my diary" sheet (log a period, past and predicted cycles); a new user is shown offers, the seasonal banner opens its offer each time, and "don't show offers" turns them off.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeOpensAndTheAddButtonOpensMyDiary() {
        var opened: MainActivity? = null
        // The first home of this device opens the welcome offer (a new user is shown offers), then the tutorial over it, once.
        assertTrue(StartRoute.signedUpHome(RuntimeEnvironment.getApplication(), maxSteps = 4) { _, activity -> if (activity is MainActivity) opened = activity } is TutorialActivity)
        val main = opened!!
        // A period that began 12 days ago.
        val today = org.joda.time.LocalDate.now()
        StartRoute.savePeriods(mapOf(today.minusDays(12) to today.minusDays(8)))
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)
        assertEquals(false, home.cachedPreferences.data.value)
        // The home state arrived: the day's cards are filled.
        assertTrue(home.binding!!.homeContent.temperatureIvyContainer.title.text.contains("("))
        // Today is the 13th day of the cycle.
        val phase = home.binding!!.homeContent.cyclePhaseListView.cyclePhaseAdapter.cyclePhases[today]
        assertEquals(13, (phase as? CyclePhase.Follicular)?.day ?: (phase as CyclePhase.FertilePreOvulation).day)

        home.binding!!.addEntryButton.performClick()
        StartRoute.settle()

        assertEquals(R.id.my_diary_dialog, main.navController.currentDestination?.id)

        // Offers are on for a new user. The seasonal banner opens its offer, a second time too.
        val offers = mutableListOf<Boolean>()
        home.homeViewModel.offersEnabled().observeForever { offers += it }
        StartRoute.settle()
        assertEquals(true, offers.last())
        FirebaseDatabase.getInstance().getReference("v1/content/en/app-data/offers/holiday").setValue(mapOf("spring" to mapOf(
            "configuration" to mapOf("banner" to "b.png", "bannerTitle" to "Spring sale", "image" to "i.png", "insightsTitle" to "Save", "title" to "Spring", "textColor" to "#FFFFFF"),
            "offer" to mapOf("startDate" to today.minusDays(1).toString(), "endDate" to today.plusDays(2).toString(), "type" to "spring",
                "android" to mapOf("yearly" to "yearly-50off-tag")))))
        repeat(2) {
            HomeAction(home, 7)()
            val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            StartRoute.settle()
            val navHost = subscription.supportFragmentManager.findFragmentById(com.fenrolor.pdcore.R.id.nav_host_subscription) as NavHostFragment
            assertTrue(navHost.childFragmentManager.primaryNavigationFragment is SubscriptionOfferSeasonalFragment)
        }
        // The user's "don't show offers" turns them off.
        GlobalContext.get().get<SubscriptionViewModel>().updateDoNotShowOffers()
        StartRoute.settle()
        assertEquals(false, offers.last())
    }
}
