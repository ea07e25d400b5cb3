package app.auth

import com.fenrolor.cherry.repository.model.UserState
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import timber.log.Timber

/*
 * Shared listener body: kind 0 watches the remote initialization flag,
 * the other kinds were the Firestore SDK's own snapshot wrappers.
 */
class FirestoreEventListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : EventListener<DocumentSnapshot> {

    /**
     * Each kind casts first, second and value to different types, so the constructor arguments
     * must match the kind chosen.
     */
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> {
                val repository = first as AuthRepositoryImpl
                val remoteInitialization = second as UserState.RemoteInitialization
                val snapshot = value as DocumentSnapshot?
                if (error != null) {
                    Timber.e(error, "Can't observe migrating flag on Firestore!")
                } else {
                    // Returning here leaves user_state untouched for this event.
                    if (snapshot?.metadata?.isFromCache == true) {
                        return
                    }
                    // The flag goes through toString and toBoolean, so a Boolean true or the
                    // string "true" in any case both count; a missing document or field changes
                    // nothing.
                    if (snapshot?.data?.get("initialized")?.toString()?.toBoolean() == true) {
                        // The anonymous value carries over from the remote initialization state,
                        // and the four other flags start false.
                        repository.preferences.edit().putString(
                            "user_state",
                            UserState.Registered(remoteInitialization.anonymous, false, false, false, false)
                                .toJson(repository.moshi)
                        ).apply()
                    }
                }
            }
            // Kinds 1 and 2 were the Firestore SDK's own wrappers of view snapshots into document
            // and query snapshots; the Firestore stand-in delivers snapshots itself.
            else -> Unit
        }
    }
}
