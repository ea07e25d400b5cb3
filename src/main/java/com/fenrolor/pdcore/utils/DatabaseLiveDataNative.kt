/*
 * A LiveData that mirrors one Firebase Realtime Database location and decodes its snapshot into T
 * with a Moshi adapter. The database listener is attached only while the LiveData has active
 * observers and is removed when it goes inactive. A new value is emitted only when it differs from
 * the current one. The initialized flag makes sure the first snapshot is always emitted, even when
 * it equals the default null.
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

class DatabaseLiveDataNative<T>(
    private val databaseReference: DatabaseReference,
    clazz: Class<T>,
    private val emitNullIfEmpty: Boolean = true,
) : LiveData<T>(), KoinComponent {

    /**
     * The adapter comes from the global Koin container when the object is built, so Koin must
     * already be started.
     */
    private val classAdapter = getKoin().get<Moshi>().adapter(clazz)

    private var initialized = false

    private val listener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            // Cancellation clears the value but leaves initialized unchanged.
            value = null
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            if (snapshot.exists()) {
                val data: T? = snapshot.extractWith(classAdapter)

                if (!initialized || data != value) {
                    initialized = true
                    value = data
                }
            } else {
                // Null is emitted for the first empty snapshot or when data disappears; repeated
                // empty snapshots, or any empty one when emitNullIfEmpty is false, are only
                // logged.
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
