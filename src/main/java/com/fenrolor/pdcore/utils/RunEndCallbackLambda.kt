/*
 * Wraps a callback as a no-argument function that forwards each invocation.
 */
package com.fenrolor.pdcore.utils

internal class RunEndCallbackLambda(private val endCallback: () -> Unit) : () -> Unit {
    override fun invoke() {
        endCallback()
    }
}
