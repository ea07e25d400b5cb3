package app.auth

import La.A_2
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.util.ApiCallbackWithHeaders
import com.fenrolor.cherry.util.CallException
import mapping.userFromAuthResponse

class AnonymousLoginCallback(
    val repository: AuthRepositoryImpl,
    val progress: MutableLiveData<AuthResult>,
    val result: MutableLiveData<AuthResult>
) : ApiCallbackWithHeaders<AuthResponse>() {

    override fun onSuccess(responseHeaders: A_2, response: AuthResponse) {
        val user = userFromAuthResponse(response, responseHeaders)
        // The last argument is always false for the anonymous flow.
        val authFlow = AuthFlow.Anonymous
        repository.signInToFirebase(progress, user, authFlow, false)
    }

    /**
     * Errors go to result; the Firebase sign-in step reports through progress instead.
     */
    override fun onError(exception: CallException) {
        result.value = AuthErrorResult(exception)
    }
}
