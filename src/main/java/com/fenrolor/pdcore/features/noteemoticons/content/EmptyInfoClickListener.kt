package com.fenrolor.pdcore.features.noteemoticons.content

/**
 * Info click that does nothing.
 */
internal object EmptyInfoClickListener : (String) -> Unit {
    /**
     * The recommendation text is discarded, so info clicks have no effect.
     */
    override fun invoke(it: String) {}
}
