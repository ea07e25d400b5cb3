/*
 * Turns a failed Facebook token refresh into an AuthErrorResult on the given LiveData. The failure
 * is classed as no-internet when the network is unavailable, otherwise as
 * FacebookTokenRefreshFailedException. A successful refresh posts nothing.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.utils.isNetworkAvailable
import com.fenrolor.cherry.util.CallException
import com.fenrolor.cherry.util.FacebookTokenRefreshFailedException
import com.facebook.AccessToken
import com.facebook.FacebookException

/**
 * Callback listening for errors while refreshing the Facebook token
 */
class FacebookErrorCallback(
    val repository: AuthRepositoryImpl,
    val resultLiveData: MutableLiveData<Any?>,
) : AccessToken.AccessTokenRefreshCallback {
    override fun OnTokenRefreshed(accessToken: AccessToken?) = Unit

    override fun OnTokenRefreshFailed(exception: FacebookException?) {
        val error = exception
        // The !! throws if the SDK reports a null exception.
        val ex = if (repository.applicationContext.isNetworkAvailable().not()) {
            CallException.NoInternetException(error!!)
        } else FacebookTokenRefreshFailedException(error!!)

        resultLiveData.value = AuthErrorResult(ex)
    }
}
