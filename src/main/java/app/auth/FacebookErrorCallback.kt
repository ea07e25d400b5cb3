package app.auth

import androidx.lifecycle.MutableLiveData
import app.util.ConnectivityChecker
import com.fenrolor.cherry.util.CallException
import com.fenrolor.cherry.util.FacebookTokenRefreshFailedException
import com.facebook.FacebookException

/**
 * Callback listening for errors while refreshing the Facebook token
 */
class FacebookErrorCallback(
    val repository: AuthRepositoryImpl,
    val resultLiveData: MutableLiveData<Any?>,
) : p4.a_2 {
    override fun a(error: FacebookException) {
        // Without a network the error becomes NoInternetException, so connectivity problems stay
        // apart from real refresh failures.
        val ex = if (ConnectivityChecker.isNetworkAvailable(repository.applicationContext).not()) {
            CallException.NoInternetException(error)
        } else FacebookTokenRefreshFailedException(error)

        resultLiveData.value = AuthErrorResult(ex)
    }
}
