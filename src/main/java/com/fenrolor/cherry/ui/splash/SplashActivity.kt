/*
 * Decides at startup whether to run a Play Core in-app update and only afterwards hands control to
 * SplashViewModel. An immediate update takes priority over a flexible one; the state observer is
 * attached when no update is started, when the update check fails, or when the flexible flow
 * returns. Each observed state shows progress, opens exactly one next screen and finishes, or
 * shows a retry dialog. If the immediate flow returns anything but RESULT_OK, the activity
 * finishes instead. onResume offers to resume an update that is still in progress.
 */
package com.fenrolor.cherry.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.fenrolor.cherry.ui.tutorial.TutorialDecisionActivity
import com.fenrolor.cherry.ui.welcome.WelcomeActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.android.synthetic.main.activity_splash.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.nanobit.perioddiary.R
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    /**
     * Injected through Koin; its appUpdateInfo task is queried in both onCreate and onResume,
     * which also runs right after onCreate.
     */
    private val appUpdateManager by inject<AppUpdateManager>()

    private val splashViewModel by viewModel<SplashViewModel>()

    /**
     * Attached only after the update check settles, so no navigation can happen while an update
     * flow is open; Loading states only show the progress bar.
     */
    private val stateObserver = Observer<SplashState> { state ->
        // Used as an expression so that every state has to be handled
        when (state) {
            SplashState.Loading.Syncing -> { progressBar.visibility = View.VISIBLE }
            SplashState.Loading.Checking -> { progressBar.visibility = View.VISIBLE }
            SplashState.Loading.Starting -> { progressBar.visibility = View.VISIBLE }
            SplashState.Navigate.Main -> completeWithAction { startActivity(Intent(this, MainActivity::class.java)) }
            SplashState.Navigate.Education -> completeWithAction { startActivity(Intent(this, EducationActivity::class.java)) }
            SplashState.Navigate.BackupCheck -> completeWithAction { startActivity(Intent(this, BackupCheckActivity::class.java)) }
            SplashState.Navigate.Welcome -> completeWithAction { startActivity(Intent(this, WelcomeActivity::class.java)) }
            SplashState.Navigate.TutorialDecision -> completeWithAction { startActivity(Intent(this, TutorialDecisionActivity::class.java)) }
            is SplashState.Error.Generic -> showErrorDialog(getString(R.string.error_unknown))
            is SplashState.Error.NoInternet -> showErrorDialog(getString(R.string.no_internet_connection))
            is SplashState.Error.Message -> showErrorDialog(state.message)
        }.also { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // An immediate update that was cancelled or failed closes the splash without ever
            // observing state, so startup stops here.
            requestCode == APP_IMMEDIATE_UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK -> {
                Timber.e("Immediate application update failed! Result code: $resultCode")
                Toast.makeText(this, R.string.app_update_failed, Toast.LENGTH_SHORT).show()
                finish()
            }
            // A failed flexible update is not fatal: startup continues exactly as if no update had
            // been offered.
            requestCode == APP_STALE_UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK -> {
                Timber.e("Stale application update failed! Result code: $resultCode")
                Toast.makeText(this, R.string.app_update_failed, Toast.LENGTH_SHORT).show()
                splashViewModel.state.observe(this, stateObserver)
            }
            // The flexible flow returned RESULT_OK, so startup continues; an immediate flow
            // returning RESULT_OK matches no branch above and goes to super.
            requestCode == APP_STALE_UPDATE_REQUEST_CODE -> splashViewModel.state.observe(this, stateObserver)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Updates
        appUpdateManager.appUpdateInfo.apply {
            // Immediate is checked first, so when an update is available and both types are
            // allowed, the immediate flow is started and the flexible branch is never reached.
            addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this@SplashActivity, APP_IMMEDIATE_UPDATE_REQUEST_CODE)
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this@SplashActivity, APP_STALE_UPDATE_REQUEST_CODE)
                } else {
                    splashViewModel.state.observe(this@SplashActivity, stateObserver)
                }
            }
            // A failed update check must not block the app, so state is observed anyway.
            addOnFailureListener { e ->
                Timber.e(e)
                splashViewModel.state.observe(this@SplashActivity, stateObserver)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Updates
        appUpdateManager.appUpdateInfo.apply {
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS means an update this app started is still
            // running, for example after returning from the update UI; it is always resumed as
            // immediate, whatever type was first used.
            addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    showUpdateDialog(appUpdateInfo, AppUpdateType.IMMEDIATE)
                }
            }
            addOnFailureListener { e -> Timber.e(e) }
        }
    }

    /**
     * Hides the progress bar, starts the next screen, then finishes, so Back from that screen does
     * not return to the splash.
     */
    private fun completeWithAction(action: () -> Unit) {
        progressBar.visibility = View.GONE
        action.invoke()
        finish()
    }

    /**
     * Retry calls recreate(), which reruns onCreate, including the update check and the observer
     * registration; Cancel or dismissing the dialog finishes the activity.
     */
    private fun showErrorDialog(message: String) {
        progressBar.visibility = View.GONE
        MaterialAlertDialogBuilder(this).apply {
            setMessage(message)
            setPositiveButton(R.string.retry) { _, _ -> recreate() }
            setNegativeButton(R.string.cancel) { _, _ -> finish() }
            setOnCancelListener { finish() }
        }.create().show()
    }

    private fun showUpdateDialog(updateInfo: AppUpdateInfo, appUpdateType: Int) {
        // Skips the dialog when the activity is already finishing.
        if (!isFinishing) {
            MaterialAlertDialogBuilder(this).apply {
                setTitle(R.string.resume_app_update)
                setPositiveButton(R.string.yes) { _, _ ->
                    appUpdateManager.startUpdateFlowForResult(updateInfo, appUpdateType, this@SplashActivity, APP_IMMEDIATE_UPDATE_REQUEST_CODE)
                }
                setNegativeButton(R.string.cancel) { _, _ -> finish() }
                setOnCancelListener { finish() }
            }.create().show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * These request codes let onActivityResult tell apart results from the immediate and
         * flexible update flows.
         */
        private const val APP_IMMEDIATE_UPDATE_REQUEST_CODE = 1
        private const val APP_STALE_UPDATE_REQUEST_CODE = 2
    }
}
