/*
 * Parses a stored preference string, which may be null, into a UserState using the repository's
 * Moshi instance.
 */
package app.auth

import com.fenrolor.cherry.repository.model.UserState

class UserStatePreferenceParser(
    val repository: AuthRepositoryImpl
) : (String?) -> UserState? {

    override fun invoke(value: String?): UserState? {
        return UserState.fromPreferenceValue(repository.moshi, value)
    }
}
