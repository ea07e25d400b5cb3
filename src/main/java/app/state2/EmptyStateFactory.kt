/*
 * With kind 0, each call returns a new StateSnapshot over a fresh empty LinkedHashMap. Any other
 * kind returns null. The companion objects create and empty are fixed instances for kinds 0 and 1.
 */
package app.state2

import java.util.LinkedHashMap

class EmptyStateFactory(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> StateSnapshot(LinkedHashMap<Any?, Any?>())
            else -> null
        }
    }

    companion object {
        @JvmField val create: EmptyStateFactory = EmptyStateFactory(0)
        @JvmField val empty: EmptyStateFactory = EmptyStateFactory(1)
    }
}
