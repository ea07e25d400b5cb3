/*
 * Adapts a function taking any value into a LiveData Observer that passes each changed value to
 * it, with equality and hashing based on the wrapped function.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the delegate to stay consistent with equals, which compares delegates.
        return getFunctionDelegate().hashCode()
    }
}
