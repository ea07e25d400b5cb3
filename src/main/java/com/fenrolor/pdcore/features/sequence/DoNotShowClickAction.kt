/*
 * Wraps a no-argument callback so it can be passed as a click action.
 */
package com.fenrolor.pdcore.features.sequence

private class DoNotShowClickAction(
    private val onDoNotShowClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onDoNotShowClick.invoke()
}
