package com.fenrolor.cherry.start

import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.ui.initial.InitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start route: the Application from the manifest, then the launcher activity, which hands
 * over to the credentials screen (and finishes) or, for a signed-in user, to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartRouteTest {

    @Test
    fun freshInstallLauncherHandsOverToTheCredentialsScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PeriodDiaryApplication)
        StartRoute.prepare(app)

        var handedTo: String? = null
        val launcher = StartRoute.run(app, maxSteps = 1) { _, activity ->
            handedTo = shadowOf(activity).peekNextStartedActivity()?.component?.className
        }

        assertTrue(launcher is InitialActivity && launcher.isFinishing)
        assertEquals("com.fenrolor.cherry.ui.credentials.CredentialsActivity", handedTo)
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
