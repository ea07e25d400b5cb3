package app.auth

import L7.D_2
import c9.e_2
import c9.g_2
import c9.h_2
import c9.v_2
import c9.x_2
import com.fenrolor.cherry.repository.model.UserState
import com.google.firebase.firestore.FirebaseFirestoreException
import e9.F_2
import h9.n_2
import tb.c_2

/*
 * Shared listener body: kind 0 watches the remote initialization flag,
 * kind 1 turns an update into a document snapshot, any other kind into a query snapshot.
 */
class FirestoreEventListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : h_2<Any?> {

    /**
     * Each kind casts first, second and value to different types, so the constructor arguments
     * must match the kind chosen.
     */
    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        when (kind) {
            0 -> {
                val repository = first as AuthRepositoryImpl
                val remoteInitialization = second as UserState.RemoteInitialization
                val snapshot = value as g_2?
                if (error != null) {
                    c_2.a.d(error, "Can't observe migrating flag on Firestore!")
                } else {
                    // Returning here leaves user_state untouched for this event.
                    if (snapshot?.d?.b == true) {
                        return
                    }
                    // The flag goes through toString and toBoolean, so a Boolean true or the
                    // string "true" in any case both count; a missing document or field changes
                    // nothing.
                    if (snapshot?.d()?.get("initialized")?.toString()?.toBoolean() == true) {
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
            1 -> {
                val reference = first as e_2
                val listener = second as h_2<Any?>
                val update = value as F_2?
                if (error != null) {
                    // Errors are passed on with a null value, so the wrapped listener gets either
                    // a value or an error, never both.
                    listener.onEvent(null, error)
                } else {
                    D_2.I(update != null, "Got event without value or error set")
                    // A document reference can match at most one entry, which the lookup below
                    // relies on.
                    D_2.I(update!!.b.a.size() <= 1, "Too many documents returned on a document query")
                    val entry = update.b.a.j(reference.a) as h9.g_2?
                    val result: g_2
                    if (entry != null) {
                        val mutableEntry = entry as n_2
                        val keyContained = update.f.a.c(mutableEntry.b)
                        result = g_2(reference.b, mutableEntry.b, entry, update.e, keyContained)
                    } else {
                        result = g_2(reference.b, reference.a, null, update.e, false)
                    }
                    listener.onEvent(result, null)
                }
            }
            else -> {
                val query = first as v_2
                val listener = second as h_2<Any?>
                val update = value as F_2?
                if (error != null) {
                    listener.onEvent(null, error)
                } else {
                    D_2.I(update != null, "Got event without value or error set")
                    // Query updates are wrapped whole, with no limit on document count.
                    listener.onEvent(x_2(query, update, query.b), null)
                }
            }
        }
    }
}
