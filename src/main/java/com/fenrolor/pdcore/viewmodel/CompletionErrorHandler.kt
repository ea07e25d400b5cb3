/*
 * Wraps an optional callback as a handler that ignores the throwable passed in.
 */
package com.fenrolor.pdcore.viewmodel

class CompletionErrorHandler(private val onCompleted: (() -> Unit)?) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        onCompleted?.invoke()
    }
}
