package com.fenrolor.pdcore.utils

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.N
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.firestore.FirebaseFirestoreException

class DocumentLiveDataNative<T>(
    private val documentReference: c9.e_2,
    private val clazz: Class<T>,
    private val emitNullIfEmpty: Boolean
) : N<T>(), eb.a_2 {

    private val context: Context = (getKoin().a.b.a(null, Application::class, null) as Application).applicationContext
    private val keyAlias = (getKoin().a.b.a(null, FirestoreService::class, null) as FirestoreService).keyAlias()

    private val classAdapter = (getKoin().a.b.a(null, ea.L_2::class, null) as ea.L_2).a(clazz)

    private var initialized = false

    private var registration: c9.t_2? = null

    override fun getKoin(): db.a_2 = ja.E_2.o()

    override fun onActive() {
        super.onActive()
        // The handle is kept so that onInactive can remove this listener. Each activation
        // registers a new one.
        registration = documentReference.a(1) { snapshot, exception -> onSnapshotEvent(snapshot, exception) }
        if (!context.isNetworkAvailable()) {
            fixDelayWhenOfflineAndNoData()
        }
    }

    // emits null after a short delay if no data has arrived yet while offline
    private fun fixDelayWhenOfflineAndNoData() {
        Handler(Looper.getMainLooper()).postDelayed({
            // Does nothing if a snapshot already set a value within the 300 ms, or if empty
            // results are not emitted.
            if (initialized || !emitNullIfEmpty) return@postDelayed
            value = null
            initialized = true
        }, 300L)
    }

    private fun onSnapshotEvent(
        snapshot: c9.g_2?,
        exception: FirebaseFirestoreException?
    ) {
        if (exception != null) {
            tb.c_2.a.d(exception, "Error while observing ${clazz.simpleName} on ${documentReference.e()}")
            // Errors are only logged and the current value is kept, unlike the database variants,
            // which clear it on cancel.
            return
        }

        // a() tells whether the document exists
        if (snapshot != null && snapshot.a()) {
            val result = snapshot.extractWith(classAdapter, keyAlias)
            // An equal document after the first delivery is not re-emitted.
            if (!(initialized && result == value)) {
                value = result
                initialized = true
            }
        } else if (emitNullIfEmpty && (!initialized || value != null)) {
            value = null
            initialized = true
        } else {
            tb.c_2.a.i("No document snapshot in ${documentReference.e()}")
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Stops snapshot events while inactive.
        registration?.a()
        registration = null
    }
}
