package com.fenrolor.pdcore.utils

import androidx.lifecycle.N

class DatabaseLiveDataNativeListQuery<T>(private val query: F8.k_2, clazz: Class<T>, private val emitNullIfEmpty: Boolean) : N<T>(),
    eb.a_2 {

    private val classAdapter = (getKoin().a.b.a(null, ea.L_2::class, null) as ea.L_2).a(clazz)

    private var initialized = false

    private val listener = object : F8.m_2 {
        override fun onDataChange(snapshot: F8.b_2) {
            // a() tells whether the snapshot holds any data
            if (snapshot.a()) {
                val result = F8.a_2(snapshot, snapshot.a.iterator()).run {
                    this.map { item -> item?.extractWith(classAdapter) }.filterNotNull()
                }
                // Skips re-emitting an equal list after the first delivery, so observers are not
                // notified of unchanged data. The first result always emits.
                if (!(initialized && result == value)) {
                    initialized = true
                    value = result as T?
                }
            } else if (emitNullIfEmpty && (!initialized || value != null)) {
                // Null is sent once for an empty result. It is sent again only if a non-null value
                // was emitted since.
                value = null
                initialized = true
            } else {
                tb.c_2.a.i("No document snapshot in ${snapshot.b.g()}")
            }
        }

        override fun onCancelled(error: F8.c_2) {
            value = null
        }
    }

    override fun getKoin(): db.a_2 = ja.E_2.o()

    override fun onActive() {
        super.onActive()
        query.a(listener)
    }

    override fun onInactive() {
        query.e(listener)
        super.onInactive()
    }
}
