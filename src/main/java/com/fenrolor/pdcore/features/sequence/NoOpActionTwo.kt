/*
 * An empty callback object for places that need a () -> Unit action.
 */
package com.fenrolor.pdcore.features.sequence

internal object NoOpActionTwo : ()->Unit{
    override fun invoke() {}
}
