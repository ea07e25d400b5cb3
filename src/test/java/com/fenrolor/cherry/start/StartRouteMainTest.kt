package com.fenrolor.cherry.start

import com.fenrolor.cherry.repository.model.UserState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start route of a signed-in user: the launcher hands over to the main screen. Waits for
 * com.fenrolor.cherry.ui.home.HomeFragment (main_graph's start destination; MainActivity can't
 * open without it).
 */
@RunWith(RobolectricTestRunner::class)
class StartRouteMainTest {

    @Test
    fun signedInUserLaunchEndsOnTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)

        val last = StartRoute.run(app, maxSteps = 2)

        assertEquals("com.fenrolor.cherry.ui.main.MainActivity", last?.javaClass?.name)
    }
}
