package app.init

import app.events.CalendarEvent
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository

/**
 * Lazy delays creating the repository until the first fetch.
 */
class RemoteConfigFetchAction(
    private val repository: Lazy<FirebaseRemoteConfigRepository>
) {

    /**
     * The event is ignored; any calendar event triggers a fetch.
     */
    suspend operator fun invoke(event: CalendarEvent) {
        repository.value.fetchRemoteConfigValues()
    }
}
