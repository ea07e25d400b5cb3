package com.fenrolor.pdcore.utils

import androidx.lifecycle.N

class DatabaseLiveDataNativeMap<T>(private val databaseReference: F8.d_2,
                                   clazz: Class<T>,
                                   private val emitNullIfEmpty: Boolean) : N<T>(), eb.a_2 {

    private val classAdapter = (getKoin().a.b.a(null, ea.L_2::class, null) as ea.L_2).a(clazz)

    private var initialized = false

    private val listener = object : F8.m_2 {
        override fun onDataChange(snapshot: F8.b_2) {
            // a() tells whether the snapshot holds any data
            if (snapshot.a()) {
                val result = F8.a_2(snapshot, snapshot.a.iterator()).run {
                    // Entries are keyed by item.b.g(). Entries with a null key or null extracted
                    // value are dropped, and a duplicate key keeps the last item.
                    this.map { item -> item.b.g() to item.extractWith(classAdapter) }
                        .toMap()
                        .filterKeys { it != null }
                        .filterValues { item -> item != null }
                }
                // An equal map after the first delivery is not re-emitted.
                if (!(initialized && result == value)) {
                    initialized = true
                    value = result as T
                }
            } else if (emitNullIfEmpty && (!initialized || value != null)) {
                value = null
                initialized = true
            } else {
                tb.c_2.a.i("No document snapshot in ${snapshot.b.g()}")
            }
        }

        override fun onCancelled(error: F8.c_2) {
            // A cancelled listener clears the value, whatever emitNullIfEmpty says.
            value = null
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
