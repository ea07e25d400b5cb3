/*
 * Extras with no entries, where every lookup returns null; empty is a shared instance.
 */
package extras

class EmptyExtras : Extras() {
    override fun get(key: ExtrasKey<*>): Any? = null

    companion object {
        @JvmField
        val empty = EmptyExtras()
    }
}
