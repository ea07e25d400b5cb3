package extras

/**
 * Mutable [Extras] container with no keys set by default.
 */
class MutableExtras @JvmOverloads constructor(
    initialExtras: Extras = EmptyExtras.empty
) : Extras() {
    init {
        // Copies initialExtras' entries once, at construction.
        map.putAll(initialExtras.map)
    }
    override fun get(key: ExtrasKey<*>): Any? = map[key]

    fun put(key: ExtrasKey<*>, value: Any?) {
        map[key] = value
    }
}
