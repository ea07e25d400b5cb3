/*
 * Exposes a Firebase Realtime Database reference as LiveData holding a map from child key to
 * decoded item, using a Moshi adapter taken from Koin. The listener lives only between onActive
 * and onInactive. Each change rebuilds the whole map and publishes it only on the first publish or
 * when it differs from the current value. Missing data publishes null once when emitNullIfEmpty is
 * set, and cancellation publishes null.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.squareup.moshi.Moshi
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

class DatabaseLiveDataNativeMap<T>(private val databaseReference: DatabaseReference,
                                   clazz: Class<T>,
                                   private val emitNullIfEmpty: Boolean) : LiveData<Map<String, T>>(), KoinComponent {

    /**
     * Resolved eagerly from the global Koin context, so Moshi must be registered before this
     * object is built.
     */
    private val classAdapter = getKoin().get<Moshi>().adapter(clazz)

    private var initialized = false

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // exists() tells whether the snapshot holds any data
            if (snapshot.exists()) {
                val result = snapshot.children.run {
                    // Entries are keyed by item.key. Entries with a null key or null extracted
                    // value are dropped, and a duplicate key keeps the last item.
                    this.map { item -> item.key to item.extractWith(classAdapter) }
                        .toMap()
                        .filterKeys { it != null }
                        .filterValues { item -> item != null }
                }
                // Map equality is by entries, so children a to x and b to null decode to {a=x},
                // and a later identical snapshot changes nothing.
                if (!(initialized && result == value)) {
                    initialized = true
                    // The cast is unchecked, and it matches the contents only because the filters
                    // above have removed every null key and value.
                    value = result as Map<String, T>
                }
            } else if (emitNullIfEmpty && (!initialized || value != null)) {
                // This only fires when nothing has been published or a non-null map is held, which
                // keeps repeated empty snapshots from notifying observers again.
                value = null
                initialized = true
            } else {
                Timber.i("No document snapshot in ${snapshot.key}")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            value = null
        }
    }

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onActive() {
        super.onActive()
        databaseReference.addValueEventListener(listener)
    }

    override fun onInactive() {
        databaseReference.removeEventListener(listener)
        super.onInactive()
    }
}
