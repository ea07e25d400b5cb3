package app.livedata

import com.google.firebase.database.DataSnapshot as b_2
import com.google.firebase.database.DatabaseError as c_2
import com.google.firebase.database.ValueEventListener as m_2
import timber.log.Timber

class ValueListener(private val liveData: FirebaseLiveData) : m_2 {
        override fun onCancelled(error: c_2) {
            val logger = Timber
            logger.tag("LiveData")
            logger.d("onCancelled")
            // A cancelled read leaves observers with null rather than the last snapshot received.
            liveData.value = null
        }

        override fun onDataChange(snapshot: b_2) {
            val logger = Timber
            logger.tag("LiveData")
            logger.d("onDataChange => %s", snapshot.value.toString())
            liveData.value = snapshot
        }
    }
