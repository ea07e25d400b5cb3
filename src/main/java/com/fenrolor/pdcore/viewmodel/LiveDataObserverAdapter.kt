/*
 * Wraps a Kotlin function as a LiveData Observer that passes each change, null included, straight
 * to that function.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override fun onChanged(t: T?) {
        return function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to observers that also expose a function delegate equal to this one's, and
     * hashCode follows the same function, so two adapters wrapping one function match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
