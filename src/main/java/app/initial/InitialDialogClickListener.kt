/*
 * Dialog button handler for the initial screen. Mode 0 retries the credentials action that failed,
 * and every other mode finishes the activity.
 */
package app.initial

import android.content.DialogInterface
import app.auth.AuthRepositoryImpl
import com.fenrolor.cherry.ui.initial.InitialActivity

class InitialDialogClickListener(
	private val activity: InitialActivity,
	private val mode: Int,
) : DialogInterface.OnClickListener {
	override fun onClick(dialogInterface: DialogInterface, i: Int) {
		when (mode) {
			0 -> {
				val viewModel = activity.viewModel.value
				val state = viewModel.state
				// The cast requires the current state to be a ProcessState, such as a retry or
				// error state, and its source names the action to rerun.
				val actionType = (state.value as ProcessState).source
				val authRepository = viewModel.authRepository
				// Retry the action that failed
				when (actionType) {
					CredentialsActionType.MIGRATION -> {
						// The action type is stored as state before the call because
						// UserStateLambda and ProcessObserver read state.value back as a
						// CredentialsAction to wrap it in a result state.
						state.value = CredentialsActionType.MIGRATION
						viewModel.observeSource((authRepository as AuthRepositoryImpl).migrateFromOldApp())
					}
					CredentialsActionType.CONNECTIVITY_RETRY -> {
						state.value = CredentialsActionType.CONNECTIVITY_RETRY
						// Nothing is fetched here: the shared observer's resume posts a retry
						// state once connectivity returns.
						viewModel.connectivityMonitor.register(viewModel.observer)
					}
					CredentialsActionType.FB_REFRESH -> {
						state.value = CredentialsActionType.FB_REFRESH
						viewModel.observeSource((authRepository as AuthRepositoryImpl).refreshFacebookToken())
					}
					else -> throw NoWhenBranchMatchedException()
				}
			}

			1 -> activity.finish()
			else -> activity.finish()
		}
	}
}
