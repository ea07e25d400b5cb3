/*
 * Reacts to a dialog button by action code: 0 starts a session refresh on the settings view model
 * and feeds its one result into three mediator streams, and any other code rebuilds a
 * SettingsDialogFragment's content. Each branch casts the fragment, so pairing a code with the
 * wrong fragment type throws ClassCastException.
 */
package app.settings.ui

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.auth.AuthErrorResult
import app.auth.AuthRepositoryImpl
import app.auth.SessionRefreshCallback
import com.fenrolor.cherry.repository.model.getUser
import com.fenrolor.cherry.ui.settings.SettingsFragment
import dialogs.SettingsDialogFragment

class DialogClickListener(val fragment: Fragment, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                val sf = fragment as SettingsFragment
                val viewModel = sf.settingsViewModel
                // Skipped while a refresh is already running, so repeated taps don't start a
                // second request.
                if (!viewModel.isRefreshInProgress()) {
                    val repository = viewModel.repository as AuthRepositoryImpl
                    val result = MutableLiveData<Any>()
                    val refreshToken = getUser(repository.preferences, repository.json)?.firebaseRefreshToken
                    // Without a stored token no call is made. The error goes straight into result,
                    // and LiveData still hands this latest value to the sources added below once
                    // they are observed.
                    if (refreshToken == null) {
                        result.value = AuthErrorResult(RuntimeException("Missing refresh token!"))
                    } else {
                        repository.api.refreshSession(refreshToken).enqueue(SessionRefreshCallback(repository, result, result))
                    }
                    viewModel.loading.value = true
                    // Each handler gets the same result with its own mode (0, 1, 2), so one
                    // outcome updates loading, success and failure separately.
                    viewModel.loading.addSource(result, LiveDataObserver(RefreshResultHandler(viewModel, result, 0), 4))
                    viewModel.refreshSuccess.addSource(result, LiveDataObserver(RefreshResultHandler(viewModel, result, 1), 4))
                    viewModel.refreshFailure.addSource(result, LiveDataObserver(RefreshResultHandler(viewModel, result, 2), 4))
                }
            }
            else -> {
                val settingsDialog = fragment as SettingsDialogFragment
                val layoutView = settingsDialog.createContentView(false)
                settingsDialog.dialog?.setContentView(layoutView)
                val pendingState = settingsDialog.pendingState
                if (pendingState != null) {
                    settingsDialog.applyState(pendingState)
                }
            }
        }
    }
}
