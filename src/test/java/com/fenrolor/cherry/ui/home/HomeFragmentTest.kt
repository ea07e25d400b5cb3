package com.fenrolor.cherry.ui.home

import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.tutorial.TutorialActivity
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl
import com.fenrolor.pdcore.repository.RemoteConfigApplier
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.google.firebase.database.FirebaseDatabase
import java.time.LocalDate
import java.util.TreeMap
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Home of a signed-in user with a period: it opens as main_graph's start on today's cycle day
 * (the first time with the tutorial over it), and its add button opens the "my diary" sheet (log a period, past and predicted cycles).
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeOpensAndTheAddButtonOpensMyDiary() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)
        // The offers node holds at least one past offer; home's state waits for it.
        FirebaseDatabase.getInstance().getReference("v1/content/en/app-data/offers/holiday").push().setValue(mapOf(
            "offer" to mapOf("startDate" to LocalDate.now().minusDays(30).toString(), "endDate" to LocalDate.now().minusDays(20).toString(), "type" to "past")))
        var opened: MainActivity? = null
        // The first home of this device opens the tutorial over it, once.
        assertTrue(StartRoute.run(app, maxSteps = 3) { _, activity -> if (activity is MainActivity) opened = activity } is TutorialActivity)
        val main = opened!!
        // Offline the remote config fetch never completes; this applies the values as a completed fetch does.
        RemoteConfigApplier(GlobalContext.get().get<FirebaseRemoteConfigRepository>() as FirebaseRemoteConfigRepositoryImpl)(true)
        // A period that began 12 days ago, saved as the calendar's editor saves it.
        val today = org.joda.time.LocalDate.now()
        val calendarViewModel = GlobalContext.get().get<FullCalendarViewModel>()
        calendarViewModel.dataState.observeForever { }
        calendarViewModel.editPeriods()
        StartRoute.settle()
        assertTrue(calendarViewModel.savePeriods(TreeMap(mapOf(today.minusDays(12) to today.minusDays(8))), today))
        calendarViewModel.cancelEditing()
        StartRoute.settle()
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
    }
}
