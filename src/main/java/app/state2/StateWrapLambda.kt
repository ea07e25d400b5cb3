/*
 * With kind 0, wraps a Map in a new StateSnapshot, and a non-Map argument fails the cast. Any
 * other kind returns the argument unchanged.
 */
package app.state2

class StateWrapLambda(val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(values: Any?): Any? {
        return when (kind) {
            0 -> StateSnapshot(values as Map<*, *>)
            else -> values
        }
    }

    companion object {
        @JvmField val wrap: StateWrapLambda = StateWrapLambda(0)
        @JvmField val identity: StateWrapLambda = StateWrapLambda(1)
    }
}
