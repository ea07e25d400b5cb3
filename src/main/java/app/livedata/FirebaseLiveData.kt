/*
 * Exposes one Firebase Realtime Database location as lifecycle-aware LiveData. A single
 * ValueListener is attached when the first observer becomes active and removed when the last goes
 * inactive, and it writes each snapshot back into this object.
 */
package app.livedata

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

class FirebaseLiveData(private val databaseReference: DatabaseReference) : MutableLiveData<DataSnapshot?>() {
        /**
         * One instance is reused so that onInactive removes exactly the listener that onActive
         * added.
         */
        private val listener = ValueListener(this)

        override fun onActive() {
            super.onActive()
            val logger = Timber
            logger.tag("LiveData")
            logger.d("onActive => %s", databaseReference.toString())
            databaseReference.addValueEventListener(listener)
        }

        override fun onInactive() {
            val logger = Timber
            logger.tag("LiveData")
            logger.d("onInactive => %s", databaseReference.toString())
            databaseReference.removeEventListener(listener)
            super.onInactive()
        }

    }
