/*
 * Wraps a lambda as a LiveData Observer whose equality and hash code come from that lambda, so two
 * wrappers of the same function count as one observer.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a plain function to a LiveData observer; equality follows the wrapped function.
class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }

        if (other !is FunctionAdapter) {
            return false
        }

        // Any observer that is a FunctionAdapter matches when its delegate equals this one, not
        // only instances of this class.
        return this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
