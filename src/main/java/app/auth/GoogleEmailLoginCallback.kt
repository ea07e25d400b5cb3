package app.auth

import La.A_2
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.util.ApiCallbackWithHeaders
import com.fenrolor.cherry.util.CallException
import mapping.userFromAuthResponse

// type 0 handles a Google sign-in, any other value an e-mail login
class GoogleEmailLoginCallback(
    val repository: AuthRepositoryImpl,
    val progress: MutableLiveData<AuthResult>,
    val signUp: Boolean,
    val result: MutableLiveData<AuthResult>,
    val type: Int
) : ApiCallbackWithHeaders<AuthResponse>() {

    override fun onSuccess(responseHeaders: A_2, response: AuthResponse) {
        val user = userFromAuthResponse(response, responseHeaders)
        // Google picks its flow from signUp and always passes false as the last argument; e-mail
        // always uses EmailLogin and passes signUp through instead.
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
        // Both branches publish the same error on result, so type affects only the success path.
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
