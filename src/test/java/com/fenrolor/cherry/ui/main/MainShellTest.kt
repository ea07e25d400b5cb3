package com.fenrolor.cherry.ui.main

import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The bottom-navigation shell of a signed-in user: opens on home, the calendar item switches tab.
 * Waits for com.fenrolor.cherry.ui.home.HomeFragment (main_graph's start destination).
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Test
    fun bottomNavigationSwitchesTab() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)
        val main = StartRoute.run(app, maxSteps = 2) as MainActivity
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)

        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.calendar
        StartRoute.settle()

        assertEquals(R.id.calendar, main.navController.currentDestination?.id)
    }
}
