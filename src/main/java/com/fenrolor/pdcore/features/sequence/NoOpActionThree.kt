/*
 * A single shared () -> Unit instance whose invocation does nothing at all.
 */
package com.fenrolor.pdcore.features.sequence

internal object NoOpActionThree : ()->Unit{
    override fun invoke() {}
}
