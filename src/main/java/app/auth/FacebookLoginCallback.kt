package app.auth

import La.A_2
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.util.ApiCallbackWithHeaders
import com.fenrolor.cherry.util.CallException
import mapping.userFromAuthResponse

class FacebookLoginCallback(
    val repository: AuthRepositoryImpl,
    val progress: MutableLiveData<AuthResult>,
    val tokenRefresh: Boolean,
    val signUp: Boolean,
    val result: MutableLiveData<AuthResult>
) : ApiCallbackWithHeaders<AuthResponse>() {

    override fun onSuccess(responseHeaders: A_2, response: AuthResponse) {
        val user = userFromAuthResponse(response, responseHeaders)
        // tokenRefresh takes priority over signUp when both are set; neither means a plain login.
        val authFlow = when {
            tokenRefresh -> AuthFlow.FacebookTokenRefresh
            signUp -> AuthFlow.FacebookSignUp
            else -> AuthFlow.FacebookLogin
        }
        // The last argument is always false for the Facebook flows.
        repository.signInToFirebase(progress, user, authFlow, false)
    }

    /**
     * Errors go to result, while the success path reports through progress.
     */
    override fun onError(exception: CallException) {
        result.value = AuthErrorResult(exception)
    }
}
