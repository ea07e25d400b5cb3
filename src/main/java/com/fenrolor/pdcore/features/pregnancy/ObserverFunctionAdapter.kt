/*
 * Wraps a single-argument function as a LiveData Observer. It also reports the function as its
 * delegate, so two adapters around the same function compare equal.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; equality and hash code follow the wrapped function.
 */
class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Only objects that are both an Observer and a FunctionAdapter can be equal; any other type
     * gives false, even if it wraps the same function.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
