package com.fenrolor.cherry.start

import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.repository.model.UserState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start route: the Application from the manifest, then the launcher activity, which hands
 * over to the credentials screen or, for a signed-in user, to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {

    @Test
    fun freshInstallLaunchEndsOnTheCredentialsScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PeriodDiaryApplication)
        StartRoute.prepare(app)

        val last = StartRoute.run(app, maxSteps = 2)

        assertEquals("com.fenrolor.cherry.ui.credentials.CredentialsActivity", last?.javaClass?.name)
    }

    @Test
    fun signedInUserLaunchEndsOnTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)

        val last = StartRoute.run(app, maxSteps = 2)

        assertEquals("com.fenrolor.cherry.ui.main.MainActivity", last?.javaClass?.name)
    }
}
