package app.livedata

import F8.b_2
import F8.c_2
import F8.m_2

class ValueListener(private val liveData: FirebaseLiveData) : m_2 {
        override fun onCancelled(error: c_2) {
            val logger = tb.c_2.a
            logger.k("LiveData")
            logger.a("onCancelled")
            // A cancelled read leaves observers with null rather than the last snapshot received.
            liveData.value = null
        }

        override fun onDataChange(snapshot: b_2) {
            val logger = tb.c_2.a
            logger.k("LiveData")
            logger.a("onDataChange => %s", snapshot.b().toString())
            liveData.value = snapshot
        }
    }
