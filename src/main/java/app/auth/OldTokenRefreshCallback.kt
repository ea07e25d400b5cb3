/*
 * Middle step of the old-app migration. After the old API refreshes the token, it stores the old
 * user with that token under "period_user". It then logs in through the new API with the same
 * token and chains to MigrationLoginCallback, which finishes the sign-in.
 */
package app.auth

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.fenrolor.cherry.network.model.LoginWithOldAppTokenRequest
import com.fenrolor.cherry.network.model.RefreshOldTokenResponse
import com.fenrolor.pdcore.repository.model.UserDeprecated
import com.fenrolor.pdcore.repository.model.UserStateDeprecated
import com.fenrolor.cherry.util.ApiCallback
import com.fenrolor.cherry.util.CallException

class OldTokenRefreshCallback(
    val repository: AuthRepositoryImpl,
    val oldUser: UserDeprecated,
    val loginResult: MutableLiveData<Any?>,
    val oldUserState: UserStateDeprecated?,
    val errorResult: MutableLiveData<Any?>,
) : ApiCallback<RefreshOldTokenResponse>() {
    /**
     * Handles only failures of the refresh call; later login failures reach the same errorResult
     * through MigrationLoginCallback.
     */
    override fun onError(error: CallException) {
        errorResult.value = AuthErrorResult(error)
    }

    override fun onSuccess(body: Any) {
        val response = body as RefreshOldTokenResponse
        val newToken = response.token
        // copy keeps every other field of the old user and replaces only auth_token.
        val newUser = oldUser.copy(auth_token = newToken)
        // commit = true finishes the write before the login call is enqueued, so the refreshed
        // token stays stored even if the login fails.
        repository.preferences.edit(commit = true) {
            putString("period_user", newUser.toJson(repository.moshi))
        }
        val request = LoginWithOldAppTokenRequest(newToken)
        repository.authService.loginWithOldAppToken(request)
            .enqueue(
                MigrationLoginCallback(
                    repository = repository,
                    loginResult = loginResult,
                    oldUserState = oldUserState,
                    errorResult = errorResult,
                ),
            )
    }
}
