package com.fenrolor.cherry.ui.home

import app.cyclephase.CyclePhaseView
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.features.temperature.TemperatureFragment
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.NotesEvent
import org.koin.core.context.GlobalContext
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.tutorial.TutorialActivity
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Home of a signed-in user with a period: it opens as main_graph's start on today's cycle day
 * (the first time with the tutorial over it) under today's month, its add button opens the "my diary" sheet (log a period, past and
 * predicted cycles), the cycle-phase card's "log symptoms" today's symptom log, a device card the temperature dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeOpensAndTheAddButtonOpensMyDiary() {
        var opened: MainActivity? = null
        // The first home of this device opens the tutorial over it, once.
        assertTrue(StartRoute.signedUpHome(RuntimeEnvironment.getApplication(), maxSteps = 3) { _, activity -> if (activity is MainActivity) opened = activity } is TutorialActivity)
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
        // The toolbar names today's month.
        assertEquals(today.toString("MMMM"), main.binding.statusText.text.toString())

        home.binding!!.addEntryButton.performClick()
        StartRoute.settle()

        assertEquals(R.id.my_diary_dialog, main.navController.currentDestination?.id)

        // The cycle-phase card's "log symptoms" opens today's symptom log.
        main.navController.popBackStack()
        val list = home.binding!!.homeContent.cyclePhaseListView
        val adapter = list.cyclePhaseAdapter
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(adapter.positionOf(today)))
        adapter.onBindViewHolder(holder, adapter.positionOf(today))
        (holder.view as CyclePhaseView).front.actionButton.performClick()
        StartRoute.settle()
        assertEquals(R.id.symptoms_and_moods_dialog, main.navController.currentDestination?.id)
        assertEquals(today, main.navController.currentBackStackEntry!!.arguments!!.getSerializable("selectedDate"))

        // A device card opens the temperature dashboard with the logged temperature.
        main.navController.popBackStack()
        GlobalContext.get().get<UserInfoRepository>().setTemperatureAsCelsius(false)
        GlobalContext.get().get<NotesEventRepository>().save(today, NotesEvent(today, temperature = 36.6))
        StartRoute.settle()
        home.binding!!.homeContent.leftCard.cardContainer.performClick()
        StartRoute.settle()
        assertEquals(R.id.temperatureDashboardFragment, main.navController.currentDestination?.id)
        val dashboard = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as TemperatureFragment
        assertEquals("97.9 °F", dashboard.binding.logValue.text.toString())
    }
}
