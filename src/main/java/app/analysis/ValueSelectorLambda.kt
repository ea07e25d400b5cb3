/*
 * A selector that ignores the state store and returns the scroll host's position; the shared
 * instance is built with arity 2 to match its two parameters.
 */
package app.analysis

import kotlin.jvm.internal.Lambda
import app.state2.StateStore

class ValueSelectorLambda(arity: Int) : Lambda<Any?>(arity), (StateStore, ScrollHost) -> Any? {
    override fun invoke(holder: StateStore, scrollHost: ScrollHost): Any? {
        return scrollHost.position()
    }

    companion object {
        @JvmField
        val instance = ValueSelectorLambda(2)
    }
}
