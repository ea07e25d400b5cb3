/*
 * A single shared instance whose invoke does nothing, wherever a () -> Unit callback is needed.
 */
package com.fenrolor.pdcore.features.sequence

internal object NoOpActionFour : ()->Unit{
    override fun invoke() {}
}
