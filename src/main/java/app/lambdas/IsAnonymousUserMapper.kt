package app.lambdas

import com.fenrolor.cherry.repository.model.UserState

/** Maps the auth [UserState] to whether the user is anonymous. */
class IsAnonymousUserMapper : Function1<UserState, Boolean> {
    /**
     * Only a registered user can be anonymous. This when has no else branch, so adding a UserState
     * case stops compilation here.
     */
    override fun invoke(userState: UserState): Boolean = when (userState) {
        UserState.LoggedOut, UserState.Undefined -> false
        is UserState.Registered -> userState.anonymous
        is UserState.RemoteInitialization -> false
    }

    companion object {
        val instance = IsAnonymousUserMapper()
    }
}
