/*
 * Shows a splash animation at startup, then checks for an app update on each resume before routing
 * by the view model's InitialState. The update check either shows a dialog that restarts an
 * in-progress immediate update, or starts observing state. Observed states finish this activity
 * with a fade into the credentials flow or into MainActivity, or show an error dialog. Results of
 * update flows return through onActivityResult. A failed flexible update continues startup, and a
 * failed immediate update closes the activity.
 */
package com.fenrolor.cherry.ui.initial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer

import app.analytics.AnalyticsTracker
import app.initial.CredentialsRedirectLambda
import app.initial.FacebookRefreshFailedState
import app.initial.InitialDialogClickListener
import app.initial.InitialState
import app.initial.InitialViewModel
import app.initial.ProcessAuthenticated
import app.initial.ProcessErrorState
import app.initial.ProcessException
import app.initial.ProcessRetryState
import app.initial.ProcessState
import app.initial.ProcessUnauthenticated
import app.insets.SystemBarsInsetsListener
import com.fenrolor.cherry.databinding.ActivityInitialBinding
import com.fenrolor.cherry.ui.main.MainActivity

import com.airbnb.lottie.LottieCompositionFactory
import com.fenrolor.cherry.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class InitialActivity : AppCompatActivity() {

    // region ----------------    Dependencies   ----------------

    private lateinit var binding: ActivityInitialBinding

    /**
     * Lazy, so the view model is created on the first value access, which happens only when
     * startup begins observing its state.
     */
    val viewModel: Lazy<InitialViewModel> = viewModel()

    /**
     * Play Core update manager, queried on every resume.
     */
    private val appUpdateManager: AppUpdateManager by inject()

    internal val updateTracker: Lazy<AnalyticsTracker> = inject()

    // endregion

    // region ----------------    Observers   ----------------

    val stateObserver: Observer<InitialState> = Observer { state ->
        when (state) {
            // Unauthenticated and failed-refresh states both finish through
            // CredentialsRedirectLambda; they differ only in the int passed.
            ProcessUnauthenticated -> finishWithTransition(CredentialsRedirectLambda(this, 0))
            FacebookRefreshFailedState -> finishWithTransition(CredentialsRedirectLambda(this, 1))
            // Copies the launching intent's data and extras to MainActivity, so a deep link
            // survives startup.
            ProcessAuthenticated -> finishWithTransition { startActivity(Intent(this, MainActivity::class.java).setData(intent.data).putExtras(intent)) }
            is ProcessErrorState -> showErrorDialog(state.message)
            is ProcessRetryState -> showErrorDialog(getString(R.string.no_connection))
            is ProcessState, ProcessException -> showErrorDialog(getString(R.string.oops_something_went_wrong))
            else -> Unit
        }
    }

    // endregion

    // region ----------------    Activity   ----------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars; the insets listener set below gives
        // splashContainer its padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityInitialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.splashContainer, SystemBarsInsetsListener())
            logoImage.visibility = View.GONE
            headerView.visibility = View.GONE
            splashContainer.visibility = View.VISIBLE
            with(animationView) {
                // Plays once, so onAnimationEnd fires and the progress bar appears after the
                // splash.
                repeatCount = 0
                // Plays even when the system has animations turned off.
                setIgnoreDisabledSystemAnimations(true)
                // The composition loads synchronously; if the result has no value, setComposition
                // is skipped.
                LottieCompositionFactory.fromRawResSync(this@InitialActivity, 2131952106)?.value?.let {
                    setComposition(it)
                }
                playAnimation()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The redirect and error paths hide this spinner again.
                        progressBar.visibility = View.VISIBLE
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // A failed or cancelled flexible update is not fatal: startup goes on by observing
            // state.
            requestCode == REQUEST_FLEXIBLE && resultCode != RESULT_OK -> {
                Timber.e("Stale application update failed! Result code: $resultCode")
                Toast.makeText(this, R.string.initial_activity_app_update_failed, Toast.LENGTH_SHORT).show()
                // Continue startup without the update
                viewModel.value.state.observe(this, stateObserver)
            }
            // An immediate update is required, so its failure closes the activity.
            requestCode == REQUEST_IMMEDIATE && resultCode != RESULT_OK -> {
                Timber.e("Immediate application update failed! Result code: $resultCode")
                Toast.makeText(this, R.string.initial_activity_app_update_failed, Toast.LENGTH_SHORT).show()
                finish()
            }
            else -> {
                // Successful update results and other request codes get the default handling;
                // onResume then runs again and repeats the update check.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so state can be observed more than once; LiveData accepts the same
        // observer and owner again without error.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appInfo ->
                val immediateUpdateIsPending =
                    appInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                when {
                    immediateUpdateIsPending -> showUpdateRetryDialog(appInfo, REQUEST_IMMEDIATE)
                    else -> viewModel.value.state.observe(this, stateObserver)
                }
            }
            .addOnFailureListener {
                // Logs the failure and continues startup without the update check.
                Timber.e(it)
                // A failed update query does not block startup.
                viewModel.value.state.observe(this, stateObserver)
            }
    }

    // endregion

    // region ----------------   Implementation   ----------------

    private fun showErrorDialog(message: String) {
        // Hidden so the spinner does not show behind the dialog.
        binding.progressBar.visibility = View.GONE
        // Retry goes to InitialDialogClickListener; the cancel button or dismissing the dialog
        // finishes the activity.
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ad_lib_dialog_examine_scheduling_retry, InitialDialogClickListener(this, 0))
            .setNegativeButton(R.string.common_action_cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .create()
            .show()
    }

    private fun showUpdateRetryDialog(appUpdateInfo: AppUpdateInfo, requestCode: Int) {
        // Skips the dialog while the activity is finishing.
        if (!isFinishing) {
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.ad_lib_dialog_disvocering_retry_message)
                .setPositiveButton(R.string.ad_lib_dialog_disvocering_retry_action) { _, _ ->
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        if (requestCode == REQUEST_IMMEDIATE) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                        this,
                        requestCode
                    )
                }
                .setNegativeButton(R.string.common_action_cancel) { _, _ -> finish() }
                .setOnCancelListener { finish() }
                .create()
                .show()
        }
    }

    /**
     * The redirect starts the next screen first, so the fade set by overridePendingTransition
     * applies to that switch before this activity finishes.
     */
    private fun finishWithTransition(redirect: () -> Unit) {
        binding.progressBar.visibility = View.GONE
        redirect()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell the two update flows apart.
         */
        const val REQUEST_IMMEDIATE = 0x01
        const val REQUEST_FLEXIBLE = 0x02
    }

    // endregion

}
