/*
 * Adapts a (Any?) -> Unit lambda to a LiveData Observer, passing each change straight through.
 * equals and hashCode compare the wrapped function, so the same lambda always yields equal
 * adapters.
 */
package com.fenrolor.pdcore.features.feedback

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FeedbackObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
