package com.fenrolor.cherry.ui.home

import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl
import com.fenrolor.pdcore.repository.RemoteConfigApplier
import com.google.firebase.database.FirebaseDatabase
import java.time.LocalDate
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Home of a signed-in user: it opens as main_graph's start, and its add button opens the
 * "my diary" sheet (log a period, past and predicted cycles).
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
        val main = StartRoute.run(app, maxSteps = 2) as MainActivity
        // Offline the remote config fetch never completes; this applies the values as a completed fetch does.
        RemoteConfigApplier(GlobalContext.get().get<FirebaseRemoteConfigRepository>() as FirebaseRemoteConfigRepositoryImpl)(true)
        StartRoute.settle()
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)
        // The home state arrived: the day's cards are filled.
        assertTrue(home.binding!!.homeContent.temperatureIvyContainer.title.text.contains("("))

        home.binding!!.addEntryButton.performClick()
        StartRoute.settle()

        assertEquals(R.id.my_diary_dialog, main.navController.currentDestination?.id)
    }
}
