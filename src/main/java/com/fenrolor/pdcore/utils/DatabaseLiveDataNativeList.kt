package com.fenrolor.pdcore.utils

import androidx.lifecycle.N

class DatabaseLiveDataNativeList<T>(
    private val databaseReference: F8.d_2,
    clazz: Class<T>,
    private val emitNullIfEmpty: Boolean = true,
) : N<List<T>>(), eb.a_2 {

    private val classAdapter = (getKoin().a.b.a(null, ea.L_2::class, null) as ea.L_2).a(clazz)

    private var initialized = false

    private val listener = object : F8.m_2 {
        override fun onCancelled(error: F8.c_2) {
            value = null
        }

        override fun onDataChange(snapshot: F8.b_2) {
            if (snapshot.a()) {
                // children of the snapshot
                val data = F8.a_2(snapshot, snapshot.a.iterator()).mapNotNull { es ->
                    es?.extractWith(classAdapter)
                }

                // List equality compares elements, so a re-read with the same content does not
                // re-emit.
                if (!initialized || data != value) {
                    initialized = true
                    value = data
                }
            } else {
                // An empty snapshot emits null once, not an empty list. Repeats while already
                // null, or with emitNullIfEmpty false, only log.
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
        super.onActive()
        databaseReference.a(listener)
    }

    override fun onInactive() {
        databaseReference.e(listener)
        super.onInactive()
    }
}
