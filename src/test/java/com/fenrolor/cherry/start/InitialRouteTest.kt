/*
 * Checks the launcher's routing under the manifest's PeriodDiaryApplication, whose shadowed
 * onCreate runs the manifest's content providers and builds the Koin graph afresh for each test.
 * Tests take InitialViewModel from the global Koin context, observe its state so the LiveData is
 * active, and drive the main looper through StartRoute.settle until a settled state appears. The
 * update tests call StartRoute.prepare, then bind their own AppUpdateManager with loadKoinModules
 * before building InitialActivity, so the launcher meets that store instead.
 */
package com.fenrolor.cherry.start

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.initial.InitialState
import app.initial.InitialViewModel
import app.initial.ProcessAuthenticated
import app.initial.ProcessErrorState
import app.initial.ProcessState
import app.initial.ProcessUnauthenticated
import com.fenrolor.cherry.PeriodDiaryApplication
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.initial.InitialActivity
import com.fenrolor.cherry.repository.model.UserState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The launcher's decision, made by InitialViewModel from the Koin graph the Application starts:
 * credentials screen for a fresh install, main screen for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class InitialRouteTest {

    /**
     * Returns the state once it is ProcessAuthenticated or ProcessUnauthenticated; settle gives up
     * after 40 rounds (each 100 ms of looper time plus a 50 ms sleep), and the state may then be
     * null or something else, which makes the caller's assertEquals fail.
     */
    private fun launcherState(): InitialState? {
        val viewModel = GlobalContext.get().get<InitialViewModel>()
        viewModel.state.observeForever {}
        StartRoute.settle { viewModel.state.value is ProcessAuthenticated || viewModel.state.value is ProcessUnauthenticated }
        return viewModel.state.value
    }

    @Test
    fun freshInstallGoesToTheCredentialsScreen() {
        // Confirms Robolectric built the manifest's Application rather than a plain one, since
        // only its onCreate starts the Koin graph that launcherState reads.
        assertTrue(RuntimeEnvironment.getApplication() is PeriodDiaryApplication)

        assertEquals(ProcessUnauthenticated, launcherState())
    }

    @Test
    fun signedInUserGoesToTheMainScreen() {
        StartRoute.prepare(RuntimeEnvironment.getApplication())
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)

        assertEquals(ProcessAuthenticated, launcherState())
    }

    @Test
    fun anOldAppsFailedMigrationShowsAnErrorInsteadOfCrashing() {
        // An old app's logged-out user: a local migration, which this app refuses with an error
        val repository = GlobalContext.get().get<AuthRepository>() as AuthRepositoryImpl
        // commit writes synchronously, so the key is stored before the view model below reads it.
        repository.preferences.edit().putString("user_type", "loggedOut").commit()
        val viewModel = GlobalContext.get().get<InitialViewModel>()
        viewModel.state.observeForever {}
        // Waits for any ProcessState, the error state included, not only the two routes
        // launcherState waits for.
        StartRoute.settle { viewModel.state.value is ProcessState }

        assertTrue(viewModel.state.value is ProcessErrorState)
    }

    @Test
    fun anImmediateUpdateInProgressIsOfferedAgain() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        // The Play Store is downloading an immediate update the user accepted earlier
        val store = FakeAppUpdateManager(app)
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // Together with the two calls below, this leaves the fake store with an accepted immediate
        // update (version code 2) whose download has started; the throwaway activity and request
        // code 1 only serve the fake's start call.
        store.startUpdateFlowForResult(store.appUpdateInfo.result, AppUpdateType.IMMEDIATE, Robolectric.buildActivity(Activity::class.java).get(), 1)
        store.userAcceptsUpdate()
        store.downloadStarts()
        // Loaded after prepare's module, so this store is the later AppUpdateManager definition
        // that InitialActivity resolves.
        loadKoinModules(module { single<AppUpdateManager> { store } })

        val launcher = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        // The retry dialog appears asynchronously, so the looper runs until some dialog exists.
        StartRoute.settle { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(launcher.getString(R.string.ad_lib_dialog_disvocering_retry_message),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Tapping retry reopens the immediate flow in the fake store.
        assertTrue(store.isImmediateFlowVisible)
    }

    @Test
    fun aFailedUpdateCheckStillLeavesTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        // No store service on the device: the update info request fails
        val store = object : FakeAppUpdateManager(app) {
            // An already failed Task, so the launcher's update check fails at once.
            override fun getAppUpdateInfo(): Task<AppUpdateInfo> = Tasks.forException(IllegalStateException("no store"))
        }
        loadKoinModules(module { single<AppUpdateManager> { store } })

        val launcher = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        // If the launcher never finishes within settle's ~6 s, the assertion below fails.
        StartRoute.settle { launcher.isFinishing }

        assertTrue(launcher.isFinishing)
    }
}
