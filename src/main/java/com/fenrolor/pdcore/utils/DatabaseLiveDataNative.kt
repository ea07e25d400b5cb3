package com.fenrolor.pdcore.utils

import androidx.lifecycle.N

class DatabaseLiveDataNative<T>(
    private val databaseReference: F8.d_2,
    clazz: Class<T>,
    private val emitNullIfEmpty: Boolean = true,
) : N<T>(), eb.a_2 {

    private val classAdapter = (getKoin().a.b.a(null, ea.L_2::class, null) as ea.L_2).a(clazz)

    private var initialized = false

    private val listener = object : F8.m_2 {
        override fun onCancelled(error: F8.c_2) {
            value = null
        }

        override fun onDataChange(snapshot: F8.b_2) {
            if (snapshot.a()) {
                val data: T? = snapshot.extractWith(classAdapter)

                // The first snapshot always sets value, so observers get an initial emission.
                // After that, only changed data is pushed.
                if (!initialized || data != value) {
                    initialized = true
                    value = data
                }
            } else {
                // An empty snapshot emits null once; further empties while already null only log.
                // With emitNullIfEmpty false, empties are only logged.
                if (emitNullIfEmpty && (!initialized || value != null)) {
                    value = null
                    initialized = true
                } else {
                    tb.c_2.a.i("No document snapshot in ${snapshot.b.g()}")
                }
            }
        }
    }

    override fun getKoin(): db.a_2 = ja.E_2.o()

    override fun onActive() {
        // The database listener is attached only while there are active observers and removed in
        // onInactive.
        super.onActive()
        databaseReference.a(listener)
    }

    override fun onInactive() {
        databaseReference.e(listener)
        super.onInactive()
    }
}
