/*
 * A do-nothing callback object; calling it has no effect and returns Unit.
 */
package com.fenrolor.pdcore.features.sequence

internal object NoOpActionOne : ()->Unit{
    override fun invoke() {}
}
