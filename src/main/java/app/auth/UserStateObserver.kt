package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.fenrolor.cherry.repository.model.UserState

/**
 * Observer that forwards the value of [userState] to [output],
 * handling [UserState.RemoteInitialization] or [UserState.Registered] depending on [mode]
 */
class UserStateObserver(
    val userState: LiveData<out UserState?>,
    val output: MediatorLiveData<UserState>,
    val repository: AuthRepositoryImpl,
    val mode: Int,
) : (Any?) -> Unit {
    /**
     * Mode 0 is the first stage of the chain built in AuthRepositoryImpl.userState; any other mode
     * is the second stage.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> updateRemoteInitialization()
            else -> updateRegistered()
        }
    }

    /**
     * When the state is [UserState.RemoteInitialization], starts observing the root of our Firestore data
     */
    private fun updateRemoteInitialization() {
        val state = userState.value
        if (state is UserState.RemoteInitialization) {
            // Observe data root
            repository.dataRootRegistration = repository.firestoreService.projectDataRoot()
                .addSnapshotListener(FirestoreEventListener(0, repository, state))
        }
        // Every state is forwarded, whatever its type. A null state throws here.
        output.value = state!!
    }

    /**
     * Observes changes of [UserState.Registered], and when it is present,
     * stops data-root observation
     */
    private fun updateRegistered() {
        val state = userState.value
        if (state is UserState.Registered) {
            // Reaching Registered removes the data-root listener that mode 0 registered.
            repository.dataRootRegistration?.remove()
            repository.dataRootRegistration = null
            repository.firestoreService.onUserAvailable()
        }
        output.value = state!!
    }
}
