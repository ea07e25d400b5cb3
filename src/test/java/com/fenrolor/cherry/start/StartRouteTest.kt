package com.fenrolor.cherry.start

import com.fenrolor.cherry.PeriodDiaryApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start route: the Application from the manifest, then the launcher activity, which hands
 * over to the credentials screen on a fresh install. (The signed-in route to the main screen waits
 * in src/test/pending/.../StartRouteMainTest.kt for the home tab, main_graph's start destination.)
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
}
