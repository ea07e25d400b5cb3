package com.fenrolor.cherry.start

import app.initial.InitialState
import app.initial.InitialViewModel
import app.initial.ProcessAuthenticated
import app.initial.ProcessUnauthenticated
import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.repository.model.UserState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The launcher's decision, made by InitialViewModel from the Koin graph the Application starts:
 * credentials screen for a fresh install, main screen for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class InitialRouteTest {

    private fun launcherState(): InitialState? {
        val viewModel = GlobalContext.get().get<InitialViewModel>()
        viewModel.state.observeForever {}
        StartRoute.settle { viewModel.state.value is ProcessAuthenticated || viewModel.state.value is ProcessUnauthenticated }
        return viewModel.state.value
    }

    @Test
    fun freshInstallGoesToTheCredentialsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is PeriodDiaryApplication)

        assertEquals(ProcessUnauthenticated, launcherState())
    }

    @Test
    fun signedInUserGoesToTheMainScreen() {
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)

        assertEquals(ProcessAuthenticated, launcherState())
    }
}
