/*
 * Handles a save failure by calling onSaved and ignoring the error itself.
 */
package com.fenrolor.pdcore.viewmodel

class SaveErrorHandler(private val onSaved: () -> Unit) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        onSaved()
    }
}
