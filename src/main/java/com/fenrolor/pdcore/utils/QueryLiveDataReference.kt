/*
 * Exposes the document references matched by a Firestore query as LiveData, listening only while
 * there are active observers. onActive registers a snapshot listener and onInactive removes it.
 * Each snapshot is mapped to its references and emitted unless it equals the last emitted list.
 * When the device has no network on activation, a delayed main-thread task emits an empty list if
 * no snapshot has arrived by then. The shared initialized flag keeps that task and onSnapshot from
 * both claiming the first value.
 */
package com.fenrolor.pdcore.utils

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

internal class QueryLiveDataReference(private val query: Query) :
    LiveData<List<DocumentReference>>(), KoinComponent {

    private val context: Context = get<Application>().applicationContext

    private var initialized = false
    private var registration: ListenerRegistration? = null

    override fun onActive() {
        super.onActive()

        registration = query.addSnapshotListener(this::onSnapshot)

        if (!context.isNetworkAvailable()) {
            fixDelayWhenOfflineAndNoData()
        }
    }

    override fun onInactive() {
        super.onInactive()

        registration?.remove()
        registration = null
    }

    fun onSnapshot(
        snapshot: QuerySnapshot?,
        exception: FirebaseFirestoreException?
    ) {
        if (exception != null) {
            Timber.d(exception, "Error while observing references on $query")
            return
        }

        if (snapshot == null) {
            Timber.i("No results for query $query")
            return
        }

        val result = snapshot.documents.map { reference -> reference.reference }
        // After the first emission, an identical list of references is not emitted again, so
        // observers see no repeated updates.
        if (initialized && result == value) return

        setValue(result)
        initialized = true
    }

    /**
     * When offline, sets an empty value after a short delay
     * unless a snapshot has already been delivered.
     */
    private fun fixDelayWhenOfflineAndNoData() {
        // Posts to the main looper because LiveData.setValue must run on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            // A snapshot delivered within DELAY_FIX milliseconds wins, and the empty list is
            // skipped.
            if (initialized) return@postDelayed

            setValue(emptyList())
            initialized = true
        }, DELAY_FIX)
    }

    companion object {
        private const val DELAY_FIX = 300L
    }
}
