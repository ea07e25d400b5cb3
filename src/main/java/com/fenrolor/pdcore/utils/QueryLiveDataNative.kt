/*
 * Exposes a Firestore query as LiveData holding a list of decoded documents. The snapshot listener
 * is registered in onActive and removed in onInactive. Each snapshot passes through
 * handleQueryResult, which decodes documents using a Moshi adapter and the key alias from
 * FirestoreService. If the device is offline at activation and nothing arrives within 300 ms, an
 * empty list is emitted so observers are not left waiting.
 */
package com.fenrolor.pdcore.utils

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import timber.log.Timber

class QueryLiveDataNative<T>(
    private val query: Query,
    private val clazz: Class<T>
) : LiveData<List<T>>(), KoinComponent {
    private var registration: ListenerRegistration? = null
    /**
     * Shared by the listener and the delayed fallback so that the empty list never overwrites real
     * data.
     */
    private var initialized = false
    private val classAdapter = getKoin().get<Moshi>().adapter(clazz)
    private val context: Context = getKoin().get<Application>().applicationContext
    private val keyAlias = getKoin().get<FirestoreService>().keyAlias()

    private fun emitEmptyOnDelay() {
        if (initialized) {
            // Do nothing if value has been set already
            return
        }
        value = listOf()
        initialized = true
    }

    // Emits an empty list when no snapshot arrived shortly after going active while offline
    private fun fixDelayWhenOfflineAndNoData() {
        // Posted to the main looper because a LiveData value may only be set on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            emitEmptyOnDelay()
        }, 300)
    }

    fun handleQueryResult(
        querySnapshot: QuerySnapshot?,
        e: FirebaseFirestoreException?
    ) {
        // Errors and null snapshots are logged and leave the current value unchanged; documents
        // for which extractWith returns null are dropped.
        e?.let { exception ->
            Timber.d(exception, "Error while observing ${clazz.simpleName} on $query")
            return
        }
        if (querySnapshot == null) {
            Timber.i("No results for query $query")
            return
        }
        val newValues = querySnapshot
            .documents
            .mapNotNull { it.extractWith(classAdapter, keyAlias) }
        // An identical list after the first emission is skipped so observers are not notified
        // again.
        if (initialized && newValues == value) {
            return
        }
        value = newValues
        initialized = true
    }

    override fun onActive() {
        super.onActive()
        registration = query.addSnapshotListener { querySnapshot: QuerySnapshot?, e: FirebaseFirestoreException? ->
            handleQueryResult(querySnapshot, e)
        }
        if (!context.isNetworkAvailable()) {
            fixDelayWhenOfflineAndNoData()
        }
    }

    override fun onInactive() {
        super.onInactive()
        registration?.remove()
        registration = null
    }
}
