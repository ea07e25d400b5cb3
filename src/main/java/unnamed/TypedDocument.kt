/*
 * Keeps a Firestore snapshot listener attached only while this LiveData has active observers:
 * onActive registers it and onInactive removes it. Each snapshot goes map to JSON tree to clazz
 * through Gson, and a missing document gives null.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson

/**
 * A Firestore document read as [clazz] while observed; a missing document gives null.
 */
class TypedDocument<T>(
    private val reference: DocumentReference,
    private val clazz: Class<T>
) : LiveData<T?>() {

    private var registration: ListenerRegistration? = null

    override fun onActive() {
        super.onActive()
        registration = reference.addSnapshotListener { snapshot, error ->
            if (error != null) return@addSnapshotListener
            val data = snapshot?.takeIf { it.exists() }?.data
            value = data?.let { Gson().run { fromJson(toJsonTree(it), clazz) } }
        }
    }

    override fun onInactive() {
        super.onInactive()
        registration?.remove()
        registration = null
    }
}
