/*
 * Adapts a lambda to a LiveData Observer by passing each emitted value straight to it. Equality
 * and hashing delegate to the wrapped function, so separate adapters around one function instance
 * act as the same key.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

//Observer which calls just function
class PregnancyObserverAdapter<T>(
    private val function: (data: T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(it: T) {
        function(it)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * The delegate is the wrapped lambda, and both equals and hashCode depend on it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
