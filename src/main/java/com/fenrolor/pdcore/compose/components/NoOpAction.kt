/*
 * A single shared callback that does nothing when invoked.
 */
package com.fenrolor.pdcore.compose.components

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
