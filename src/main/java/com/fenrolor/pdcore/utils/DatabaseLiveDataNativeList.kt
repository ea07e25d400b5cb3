/*
 * A LiveData that mirrors one Firebase Realtime Database location as a list. Each child snapshot
 * is decoded into T with a Moshi adapter. The database listener is attached only while the
 * LiveData has active observers. The list is re-emitted only when it differs from the current one,
 * compared element by element, and the initialized flag forces the first snapshot through. A
 * missing location can emit null once when emitNullIfEmpty is set.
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

class DatabaseLiveDataNativeList<T>(
    private val databaseReference: DatabaseReference,
    clazz: Class<T>,
    private val emitNullIfEmpty: Boolean = true,
) : LiveData<List<T>>(), KoinComponent {

    /**
     * The adapter is resolved from the global Koin container at construction, so Koin must be
     * started first.
     */
    private val classAdapter = getKoin().get<Moshi>().adapter(clazz)

    private var initialized = false

    private val listener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            value = null
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            if (snapshot.exists()) {
                // children of the snapshot
                val data = snapshot.children.mapNotNull { es ->
                    es?.extractWith(classAdapter)
                }

                if (!initialized || data != value) {
                    initialized = true
                    value = data
                }
            } else {
                // Null is sent only for the first empty snapshot or when the data disappears; any
                // other empty snapshot is just logged.
                if (emitNullIfEmpty && (!initialized || value != null)) {
                    value = null
                    initialized = true
                } else {
                    Timber.i("No document snapshot in ${snapshot.key}")
                }
            }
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
