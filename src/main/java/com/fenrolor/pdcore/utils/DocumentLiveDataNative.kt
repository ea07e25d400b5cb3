/*
 * Exposes a single Firestore document as LiveData of one decoded item, using a Moshi adapter and a
 * key alias taken from Koin. A snapshot listener is registered in onActive and removed in
 * onInactive. Every snapshot goes through onSnapshotEvent, which publishes the decoded item only
 * when it is new or changed. When emitNullIfEmpty is set, null is published for a missing
 * document. When the device is offline, a delayed fallback also publishes null if no snapshot has
 * set a value within 300 ms, so observers do not wait indefinitely.
 */
package com.fenrolor.pdcore.utils

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.squareup.moshi.Moshi
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.firestore.FirebaseFirestoreException

class DocumentLiveDataNative<T>(
    private val documentReference: DocumentReference,
    private val clazz: Class<T>,
    private val emitNullIfEmpty: Boolean
) : LiveData<T>(), KoinComponent {

    private val context: Context = getKoin().get<Application>().applicationContext
    /**
     * The key alias is passed to extractWith together with the adapter when a snapshot is decoded.
     */
    private val keyAlias = getKoin().get<FirestoreService>().keyAlias()

    private val classAdapter = getKoin().get<Moshi>().adapter(clazz)

    /**
     * Stays false until the first publish, and the comparisons below use it to tell a first
     * emission apart from a repeat.
     */
    private var initialized = false

    private var registration: ListenerRegistration? = null

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onActive() {
        super.onActive()
        // The registration is kept so that onInactive can detach exactly this listener.
        registration = documentReference.addSnapshotListener { snapshot, exception -> onSnapshotEvent(snapshot, exception) }
        if (!context.isNetworkAvailable()) {
            fixDelayWhenOfflineAndNoData()
        }
    }

    // emits null after a short delay if no data has arrived yet while offline
    private fun fixDelayWhenOfflineAndNoData() {
        Handler(Looper.getMainLooper()).postDelayed({
            // Checked when the delay runs: if a snapshot has already published within the 300 ms,
            // or nulls are not wanted, the current value is left alone.
            if (initialized || !emitNullIfEmpty) return@postDelayed
            value = null
            initialized = true
        }, 300L)
    }

    fun onSnapshotEvent(
        snapshot: DocumentSnapshot?,
        exception: FirebaseFirestoreException?
    ) {
        // Errors are only logged, and the current value is kept as it was.
        if (exception != null) {
            Timber.d(exception, "Error while observing ${clazz.simpleName} on ${documentReference.path}")
            return
        }

        // exists() tells whether the document exists
        if (snapshot != null && snapshot.exists()) {
            val result = snapshot.extractWith(classAdapter, keyAlias)
            // A decoded item equal to the current one does not notify observers again.
            if (!(initialized && result == value)) {
                value = result
                initialized = true
            }
        } else if (emitNullIfEmpty && (!initialized || value != null)) {
            // Null is published once, before the first publish or after a non-null value, so
            // repeated missing snapshots stay silent.
            value = null
            initialized = true
        } else {
            Timber.i("No document snapshot in ${documentReference.path}")
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Clearing the field lets the next onActive store a fresh registration.
        registration?.remove()
        registration = null
    }
}
