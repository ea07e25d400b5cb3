/*
 * Handles the reply to a Facebook login request. On success, it maps the response and headers to a
 * user, picks the auth flow from the two flags, and starts Firebase sign-in. A failed call is
 * posted to result as an AuthErrorResult.
 */
package app.auth

import okhttp3.Headers
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.util.ApiCallbackWithHeaders
import com.fenrolor.cherry.util.CallException
import app.mapper.toUser

class FacebookLoginCallback(
    val repository: AuthRepositoryImpl,
    val progress: MutableLiveData<Any?>,
    val tokenRefresh: Boolean,
    val signUp: Boolean,
    val result: MutableLiveData<Any?>
) : ApiCallbackWithHeaders<AuthResponse>() {

    override fun onSuccess(responseHeaders: Headers, body: Any) {
        val user = (body as AuthResponse).toUser(responseHeaders)
        // tokenRefresh is checked first, so it wins when both flags are true. When both flags are
        // false, the flow is a plain Facebook login.
        val authFlow = when {
            tokenRefresh -> AuthFlow.FacebookTokenRefresh
            signUp -> AuthFlow.FacebookSignUp
            else -> AuthFlow.FacebookLogin
        }
        repository.signInToFirebase(progress, user, authFlow, false)
    }

    override fun onError(exception: CallException) {
        result.value = AuthErrorResult(exception)
    }
}
