/*
 * Handles an AuthResult for one of three view-model LiveData chosen by action, then removes the
 * source so each observer acts once. Action 0 unlocks. Action 1 turns errors into a connect option
 * or a message card. Other actions, on success, reset analytics tracking, clear the cache and mark
 * the user logged out. Values are assigned through LiveData's setter, so calls must come on the
 * main thread.
 */
package app.settings.ui

import android.os.Bundle
import com.fenrolor.cherry.util.CallException
import androidx.lifecycle.LiveData

internal class ViewModelStateObserver(
    private val owner: AuthViewModel,
    private val source: LiveData<*>,
    private val action: Int
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        when (action) {
            0 -> {
                // Action 0 ignores the result and always unlocks.
                owner.lockedState.value = false
                owner.lockedState.removeSource(source)
            }
            1 -> {
                when (result) {
                    is AuthEvent -> Unit
                    is AuthErrorResult -> {
                        // NoInternetException maps to ConnectOption.connect. Another cause with a
                        // message maps to a ContentCardViewHolder holding that message, and one
                        // without a message maps to ConnectOption.skip. A success leaves
                        // stateLiveData unchanged.
                        owner.stateLiveData.value = when (result.cause) {
                            is CallException.NoInternetException -> ConnectOption.connect
                            else -> result.cause.message?.let { ContentCardViewHolder(it) }
                                ?: ConnectOption.skip
                        }
                    }
                }
                owner.stateLiveData.removeSource(source)
            }
            else -> {
                when (result) {
                    is AuthEvent -> {
                        AnalyticsTracker.firebaseAnalytics = Bundle()
                        // The observer is detached before both references are nulled. Nulling
                        // first would leave it attached with no handle to remove it.
                        AnalyticsTracker.observer?.let {
                            AnalyticsTracker.combinedLiveData?.removeObserver(it)
                        }
                        AnalyticsTracker.combinedLiveData = null
                        AnalyticsTracker.observer = null
                        owner.cacheRepository.clearCache()
                        val event = owner.combinedState
                        val oldValue = event.value
                        // With an existing state, only viewUserState changes to LOGGED_OUT.
                        // Otherwise the value stays null.
                        if (oldValue != null) {
                            event.value = oldValue.copy(viewUserState = LoginType.LOGGED_OUT)
                        } else event.value = null
                    }
                    is AuthErrorResult -> Unit
                }
                // Removed after either result, so this source is handled only once.
                owner.combinedState.removeSource(source)
            }
        }
    }
}
