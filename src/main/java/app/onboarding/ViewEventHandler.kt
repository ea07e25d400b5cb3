/*
 * Relays auth and user-state results into the LoginViewModel's loading, errorEvent,
 * navigationEvent and authData. Each of these is a mediator that detaches owner once it has
 * handled the relevant result. The same class serves several sources, with type fixed at
 * construction choosing which behavior applies.
 */
package app.onboarding

import androidx.lifecycle.LiveData
import app.auth.AuthErrorResult
import app.auth.AuthResult
import app.auth.AuthSuccessResult
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.util.CallException
import com.fenrolor.cherry.util.FacebookTokenRefreshFailedException

/**
 * Observes [owner] for [viewModel]; [type] selects the handling: 0 for user states,
 * 1 to stop loading, 2 for auth errors and any other value for auth successes.
 */
class ViewEventHandler(
        private val viewModel: LoginViewModel,
        private val owner: LiveData<*>,
        private val type: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (type) {
            // Loading turns on only during remote initialization; any other state, null included,
            // detaches owner and leaves loading as it was.
            0 -> when (event as UserState?) {
                is UserState.RemoteInitialization -> viewModel.loading.value = true
                else -> viewModel.loading.removeSource(owner)
            }
            else -> handleResult(event as AuthResult?)
        }
    }

    private fun handleResult(result: AuthResult?) {
        when (type) {
            1 -> {
                viewModel.loading.value = false
                // Any result, even null, turns loading off, and this source is then detached.
                viewModel.loading.removeSource(owner)
            }
            2 -> {
                if (result is AuthErrorResult) {
                    val error = result.error
                    // Only error results set an error; the source is detached for every result.
                    viewModel.errorEvent.value = when (error) {
                        is CallException.NoInternetException -> StandardLoginError.NO_INTERNET
                        is FacebookTokenRefreshFailedException -> StandardLoginError.FACEBOOK_TOKEN_REFRESH_FAILED
                        else -> {
                            val message = error.message
                            // An exception without a message falls back to the generic error.
                            if (message == null) StandardLoginError.GENERIC else MessageLoginError(message)
                        }
                    }
                }
                viewModel.errorEvent.removeSource(owner)
            }
            else -> {
                if (result is AuthSuccessResult) {
                    // postValue delivers the data asynchronously, so onLoginSucceeded may run
                    // before authData observers see it.
                    viewModel.authData.postValue(result.data)
                    viewModel.onLoginSucceeded()
                }
                // Detached even when the result is not a success, so a failed attempt stops this
                // source from feeding navigation.
                viewModel.navigationEvent.removeSource(owner)
            }
        }
    }
}
