/*
 * Receives Firebase value events for a FirebaseLiveData and pushes each snapshot into it, or null
 * when the listen is cancelled.
 */
package app.livedata

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ValueListener(private val liveData: FirebaseLiveData) : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            val logger = Timber
            logger.tag("LiveData")
            logger.d("onCancelled")
            // Null tells observers that the data is no longer available.
            liveData.value = null
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            val logger = Timber
            logger.tag("LiveData")
            // A missing location gives a null value, which Kotlin's toString logs as "null".
            logger.d("onDataChange => %s", snapshot.value.toString())
            liveData.value = snapshot
        }
    }
