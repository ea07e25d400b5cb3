/*
 * Parses a stored preference string into a User, using the repository's Moshi instance.
 */
package app.auth

import com.fenrolor.pdcore.repository.model.User

class UserPreferenceParser(
    val repository: AuthRepositoryImpl
) : (String?) -> User? {

    override fun invoke(value: String?): User? {
        return User.fromPreferenceValue(repository.moshi, value)
    }
}
