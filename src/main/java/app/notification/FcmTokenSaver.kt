/*
 * Saves the token it was built with through the provider's repository, cast to FcmTokenRepository,
 * as a suspending call.
 */
package app.notification

import com.fenrolor.pdcore.repository.FcmTokenRepository

class FcmTokenSaver(private val provider: FcmTokenProvider, private val token: String) {

    suspend fun saveToken() {
        val repository = provider.repository.value as FcmTokenRepository
        repository.saveFcmToken(token)
    }

}
