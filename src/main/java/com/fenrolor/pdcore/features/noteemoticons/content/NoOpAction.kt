/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

object NoOpAction : () -> Unit {

    override fun invoke() {
        //no-op
    }
}
