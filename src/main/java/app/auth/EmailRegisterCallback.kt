package app.auth

import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.AuthResponse
import com.fenrolor.cherry.util.ApiCallback
import com.fenrolor.cherry.util.CallException

/**
 * Callback which is invoked when we get a response from server when doing e-mail registration.
 * On success it posts the e-mail registration event, otherwise it pushes the error.
 */
class EmailRegisterCallback(
    val registerResult: MutableLiveData<Any?>,
    val errorResult: MutableLiveData<Any?>,
) : ApiCallback<AuthResponse>() {
    override fun onError(error: CallException) {
        errorResult.value = AuthErrorResult(error)
    }

    /**
     * The response body is ignored. Success only emits the RegisterWithEmail event; no user is
     * stored and no sign-in follows.
     */
    override fun onSuccess(body: Any) {
        registerResult.value = AuthEvent(AuthFlow.RegisterWithEmail)
    }
}
