/*
 * With kind 0, copies the snapshot's values and overlays what each dirty entry collects. With any
 * other kind, the snapshot is returned unchanged.
 */
package app.state2

class StateMapLambda(val kind: Int) :
    (StateStore, Any?) -> Any? {

    override fun invoke(store: StateStore, snapshot: Any?): Any? {
        return when (kind) {
            0 -> {
                snapshot as StateSnapshot
                val map = snapshot.values.toMutableMap()
                for (entry in snapshot.entries.values) {
                    // Clean entries keep whatever the copied map already holds for their key.
                    if (!entry.dirty) continue
                    val value = entry.collector.collect()
                    // An empty collection removes the key. For example, with values {a, b}, a
                    // dirty entry a that collects nothing leaves {b}.
                    if (value.isEmpty()) {
                        map.remove(entry.key)
                    } else {
                        map[entry.key] = value
                    }
                }
                // This returns null rather than an empty map. For example, removing the only key
                // gives null.
                if (map.isEmpty()) null else map
            }
            else -> snapshot
        }
    }

    companion object {
        @JvmField val collector: StateMapLambda = StateMapLambda(0)
        @JvmField val identity: StateMapLambda = StateMapLambda(1)
    }
}
