/*
 * Exposes a Firebase Realtime Database query as LiveData holding a list of items decoded through a
 * Moshi adapter taken from Koin. The listener is attached in onActive and removed in onInactive,
 * so data is only received while the LiveData has active observers. On each change every child is
 * decoded, and the list is published only when nothing has been published yet or when it differs
 * from the current value. Absent data publishes null when emitNullIfEmpty is set, and a cancelled
 * listen always publishes null.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.squareup.moshi.Moshi
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

class DatabaseLiveDataNativeListQuery<T>(private val query: Query, clazz: Class<T>, private val emitNullIfEmpty: Boolean) : LiveData<List<T>>(),
    KoinComponent {

    /**
     * The adapter is resolved at construction, so the global Koin context must already be started
     * and must provide a Moshi instance.
     */
    private val classAdapter = getKoin().get<Moshi>().adapter(clazz)

    private var initialized = false

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // exists() tells whether the snapshot holds any data
            if (snapshot.exists()) {
                val result = snapshot.children.run {
                    // Children whose extraction gives null are dropped, so a query with three
                    // children where one fails to decode publishes a list of two.
                    this.map { item -> item?.extractWith(classAdapter) }.filterNotNull()
                }
                // The list comparison is structural, so a later snapshot that decodes to an equal
                // list does not notify observers again.
                if (!(initialized && result == value)) {
                    initialized = true
                    value = result
                }
            } else if (emitNullIfEmpty && (!initialized || value != null)) {
                // Null is set only before the first publish or while a non-null value is held, so
                // repeated empty snapshots notify observers at most once.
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
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
        super.onInactive()
    }
}
