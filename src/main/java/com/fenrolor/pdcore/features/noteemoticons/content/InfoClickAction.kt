package com.fenrolor.pdcore.features.noteemoticons.content

/**
 * Passes the item to the info click callback.
 */
class InfoClickAction(
    private val onInfoClick: (String) -> Unit,
    private val item: String
) : () -> Unit {
    /**
     * The item is fixed when this is built, so each item needs its own instance.
     */
    override fun invoke() {
        onInfoClick(item)
    }
}
