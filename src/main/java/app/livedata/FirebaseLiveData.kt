package app.livedata

import F8.d_2
import androidx.lifecycle.N

class FirebaseLiveData(private val databaseReference: d_2) : N<Any?>() {
        /**
         * A single listener instance is created, so onInactive passes the same object that
         * onActive passed.
         */
        private val listener = ValueListener(this)

        override fun onActive() {
            super.onActive()
            val logger = tb.c_2.a
            logger.k("LiveData")
            logger.a("onActive => %s", databaseReference.toString())
            databaseReference.a(listener)
        }

        override fun onInactive() {
            val logger = tb.c_2.a
            logger.k("LiveData")
            logger.a("onInactive => %s", databaseReference.toString())
            databaseReference.e(listener)
            super.onInactive()
        }

    }
