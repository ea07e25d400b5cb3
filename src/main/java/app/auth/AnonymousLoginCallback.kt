/*
 * Handles the reply to an anonymous login request. On success, the response body and its headers
 * are mapped to a user, and Firebase sign-in starts with the Anonymous flow. A failed call is
 * posted to result as an AuthErrorResult.
 */
package app.auth

import okhttp3.Headers
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.util.ApiCallbackWithHeaders
import com.fenrolor.cherry.util.CallException
import app.mapper.toUser

class AnonymousLoginCallback(
    val repository: AuthRepositoryImpl,
    val progress: MutableLiveData<Any?>,
    val result: MutableLiveData<Any?>
) : ApiCallbackWithHeaders<AuthResponse>() {

    override fun onSuccess(responseHeaders: Headers, body: Any) {
        val user = (body as AuthResponse).toUser(responseHeaders)
        val authFlow = AuthFlow.Anonymous
        repository.signInToFirebase(progress, user, authFlow, false)
    }

    override fun onError(exception: CallException) {
        result.value = AuthErrorResult(exception)
    }
}
