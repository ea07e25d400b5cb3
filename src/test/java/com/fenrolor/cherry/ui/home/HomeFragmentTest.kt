package com.fenrolor.cherry.ui.home

import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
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
        val main = StartRoute.run(app, maxSteps = 2) as MainActivity
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)

        home.binding!!.addEntryButton.performClick()
        StartRoute.settle()

        assertEquals(R.id.my_diary_dialog, main.navController.currentDestination?.id)
    }
}
