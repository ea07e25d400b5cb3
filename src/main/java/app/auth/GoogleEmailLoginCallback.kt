/*
 * Handles the reply to a Google or e-mail login request. On success, it maps the response and
 * headers to a user and starts Firebase sign-in. On failure, both types post an AuthErrorResult to
 * result.
 */
package app.auth

import okhttp3.Headers
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.util.ApiCallbackWithHeaders
import com.fenrolor.cherry.util.CallException
import app.mapper.toUser

// type 0 handles a Google sign-in, any other value an e-mail login
class GoogleEmailLoginCallback(
    val repository: AuthRepositoryImpl,
    val progress: MutableLiveData<Any?>,
    val signUp: Boolean,
    val result: MutableLiveData<Any?>,
    val type: Int
) : ApiCallbackWithHeaders<AuthResponse>() {

    override fun onSuccess(responseHeaders: Headers, body: Any) {
        val user = (body as AuthResponse).toUser(responseHeaders)
        // For Google (type 0), signUp only picks between the sign-up and login flows, and the last
        // argument stays false. For e-mail, the flow is always EmailLogin and signUp is passed
        // through as that last argument.
        when (type) {
            0 -> {
                repository.signInToFirebase(
                    progress,
                    user,
                    if (signUp) AuthFlow.GoogleSignUp else AuthFlow.GoogleLogin,
                    false
                )
            }
            else -> {
                repository.signInToFirebase(progress, user, AuthFlow.EmailLogin, signUp)
            }
        }
    }

    override fun onError(exception: CallException) {
        when (type) {
            0 -> {
                result.value = AuthErrorResult(exception)
            }
            else -> {
                result.value = AuthErrorResult(exception)
            }
        }
    }
}
