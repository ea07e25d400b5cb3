package com.fenrolor.pdcore.features.noteemoticons.content

/**
 * Click action that does nothing.
 */
internal object NoOpClickAction : () -> Unit {
    override fun invoke() {}
}
