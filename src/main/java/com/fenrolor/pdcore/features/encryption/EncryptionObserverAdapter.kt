/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it. Equality and hash code
 * follow the wrapped lambda, so two adapters around one function compare equal.
 */
package com.fenrolor.pdcore.features.encryption

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class EncryptionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
