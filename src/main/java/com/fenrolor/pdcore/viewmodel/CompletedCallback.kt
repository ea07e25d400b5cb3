/*
 * Function object that calls the wrapped completion lambda unless it is null.
 */
package com.fenrolor.pdcore.viewmodel

class CompletedCallback(private val completed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        completed?.invoke()
    }
}
