/*
 * Wraps an optional callback as a Throwable handler that ignores the cause.
 */
package com.fenrolor.pdcore.viewmodel

class CompletionCallback(private val onCompleted: (() -> Unit)?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        onCompleted?.invoke()
    }
}
