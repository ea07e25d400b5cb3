/*
 * Provides a shared no-argument function that does nothing when invoked.
 */
package com.fenrolor.pdcore.utils

internal object NoOpLambda : () -> Unit {
    override fun invoke() {
        // NOP
    }
}
