/*
 * Reports a registered user's anonymous flag; any other state counts as not anonymous.
 */
package app.analytics

import com.fenrolor.cherry.repository.model.UserState

internal object AnonymousUserFilter: (UserState) -> Boolean {
    override fun invoke(userState: UserState): Boolean = (userState as? UserState.Registered)?.anonymous ?: false
}
