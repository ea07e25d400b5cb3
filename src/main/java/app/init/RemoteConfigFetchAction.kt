package app.init

import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy delays creating the repository until the first fetch.
 */
class RemoteConfigFetchAction(
    private val repository: Lazy<FirebaseRemoteConfigRepository>
) {

    /**
     * The scope is ignored; each launch triggers a fetch.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.value.fetchRemoteConfigValues()
    }
}
