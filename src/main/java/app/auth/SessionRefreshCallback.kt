/*
 * Handles the reply to a session refresh call. Success logs out through progress, and an HTTP 401
 * logs out through errorProgress. Any other failure posts an AuthErrorResult to errorProgress.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.util.ApiCallback
import com.fenrolor.cherry.util.CallException

class SessionRefreshCallback(
    val repository: AuthRepositoryImpl,
    val progress: MutableLiveData<Any?>,
    val errorProgress: MutableLiveData<Any?>
) : ApiCallback<Unit>() {

    override fun onSuccess(body: Any) {
        repository.logout(progress)
    }

    override fun onError(exception: CallException) {
        if (exception is CallException.HttpException && exception.statusCode == 401) {
            repository.logout(errorProgress)
        } else {
            errorProgress.value = AuthErrorResult(exception)
        }
    }
}
