/*
 * Turns emissions from the view model's sources into the next initial-screen state. Mode 0 reads
 * UserState values from observeUser and chooses between unauthenticated, waiting for connectivity,
 * and the encryption check for a registered user. Any other mode reads the AuthResult of an action
 * started through observeSource. It converts failures into retry or error states that wrap that
 * action, and after success it observes the user again.
 */
package app.initial

import androidx.lifecycle.MutableLiveData
import app.auth.AuthErrorResult
import app.auth.AuthEvent
import app.auth.AuthRepositoryImpl
import app.auth.AuthResult
import app.auth.ObserverFunctionAdapter
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.util.CallException
import com.fenrolor.cherry.util.FacebookTokenRefreshFailedException
import com.fenrolor.pdcore.repository.NoUidException

class UserStateLambda(
	private val viewModel: InitialViewModel,
	private val source: MutableLiveData<*>,
	private val mode: Int,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> {
				val userState = p1 as UserState?
				val isRemoteInit = userState is UserState.RemoteInitialization
				// During remote initialization the source stays attached so a later user state is
				// still handled. Every other state ends the connectivity wait and detaches, and
				// states matching no branch below only detach.
				if (!isRemoteInit) {
					viewModel.connectivityMonitor.unregister(viewModel.observer)
					viewModel.state.removeSource(source)
				}
				when {
					// No stored state yet (a fresh install): the credentials screen decides between
					// onboarding and sign-in.
					userState is UserState.Undefined -> viewModel.state.value = ProcessUnauthenticated
					userState is UserState.LoggedOut -> viewModel.state.value = ProcessUnauthenticated
					isRemoteInit -> {
						// The action type is stored so that ProcessObserver.resume can wrap it in
						// a ProcessRetryState once connectivity returns.
						viewModel.state.value = CredentialsActionType.CONNECTIVITY_RETRY
						viewModel.connectivityMonitor.register(viewModel.observer)
					}
					userState is UserState.Registered -> {
						try {
							// Throws when no UID is available
							viewModel.firestoreService.uid()
							// EncryptionCheckLambda then decides whether to load the user or log
							// out.
							val isEncrypted = viewModel.settingsRepository.getIsEncrypted()
							viewModel.state.addSource(
								isEncrypted,
								ObserverFunctionAdapter(EncryptionCheckLambda(viewModel, isEncrypted), 15),
							)
						} catch (e: NoUidException) {
							(viewModel.authRepository as AuthRepositoryImpl).logout(null)
						}
					}
				}
			}
			else -> {
				val event = p1 as AuthResult?
				if (event is AuthEvent) {
					// A successful event restarts user-state observation, so mode 0 picks the next
					// screen.
					viewModel.observeUser()
				} else if (event is AuthErrorResult) {
					val throwable = event.cause
					// The state still holds the action type set before the call, so it can be
					// wrapped.
					val process = viewModel.state.value as CredentialsAction
					viewModel.state.value = when (throwable) {
						is CallException.NoInternetException -> ProcessRetryState(process)
						is FacebookTokenRefreshFailedException -> FacebookRefreshFailedState
						else -> throwable.message?.let {
							// For example, a failure with the message "timeout" becomes
							// ProcessErrorState(process, "timeout"), while a null message falls
							// back to the generic error state.
							ProcessErrorState(process, it)
						} ?: ProcessGenericErrorState(process)
					}
				}
				// The source is removed for every result, so each action result is handled once.
				// Results that are neither an AuthEvent nor an AuthErrorResult only detach.
				viewModel.state.removeSource(source)
			}
		}
	}
}
