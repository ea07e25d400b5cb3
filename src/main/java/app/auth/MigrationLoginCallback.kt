/*
 * Last network step of the old-app migration: it turns the login response and its headers into a
 * User and hands it to signInToFirebase, while errors go to errorResult.
 */
package app.auth

import okhttp3.Headers
import androidx.lifecycle.MutableLiveData
import app.mapper.toUser
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.pdcore.repository.model.UserStateDeprecated
import com.fenrolor.cherry.util.ApiCallbackWithHeaders
import com.fenrolor.cherry.util.CallException

class MigrationLoginCallback(
    val repository: AuthRepositoryImpl,
    val loginResult: MutableLiveData<Any?>,
    val oldUserState: UserStateDeprecated?,
    val errorResult: MutableLiveData<Any?>,
) : ApiCallbackWithHeaders<AuthResponse>() {
    override fun onError(error: CallException) {
        errorResult.value = AuthErrorResult(error)
    }

    override fun onSuccess(headers: Headers, body: Any) {
        val user = (body as AuthResponse).toUser(headers)
        // Only an ANONYMOUS old state maps to Anonymous, which later marks RemoteInitialization as
        // anonymous. Any other state, null included, gives OldAppTokenLogin.
        val flow = if (oldUserState == UserStateDeprecated.ANONYMOUS) {
            AuthFlow.Anonymous
        } else {
            AuthFlow.OldAppTokenLogin
        }
        // fromRegistration is false, so the posted event is the chosen flow itself.
        repository.signInToFirebase(loginResult, user, flow, false)
    }
}
