/*
 * Adapts a one-argument function into a LiveData Observer that forwards every changed value to it,
 * and equality and hashing follow the wrapped function.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class PregnancyLiveDataObserver(private val function: Function1<Any?, kotlin.Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter qualifies, whatever its concrete class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == (other as FunctionAdapter).functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
