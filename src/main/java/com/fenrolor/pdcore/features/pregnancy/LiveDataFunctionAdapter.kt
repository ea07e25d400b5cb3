/*
 * Wraps a one-argument function as a LiveData Observer: each change is passed to the function, and
 * equality and hashing follow the wrapped function, so two wrappers of the same function count as
 * the same observer.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionAdapter(private val function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }


    override fun getFunctionDelegate(): Function<*> {
        return function as Function<*>
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        (function as Function1<Any?, *>).invoke(value)
    }
}
