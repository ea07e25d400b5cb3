package com.fenrolor.pdcore.features.noteemoticons.content

/**
 * Ignores changes of a group's item list.
 */
internal object EmptyGroupItemsListener : (List<DraggableGroupItem>) -> Unit {
    /**
     * Any list passed in, empty or not, is discarded and no state changes.
     */
    override fun invoke(it: List<DraggableGroupItem>) {}
}
