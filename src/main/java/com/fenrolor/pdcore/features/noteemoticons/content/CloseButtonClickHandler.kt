/*
 * Holds a close callback and calls it each time the handler is invoked.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

/**
 * Forwards the click to [onCloseButtonClick].
 */
internal class CloseButtonClickHandler(
    private val onCloseButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCloseButtonClick()
    }
}
