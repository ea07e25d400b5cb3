/*
 * A shared function object whose invocation does nothing.
 */
package com.fenrolor.pdcore.utils

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
