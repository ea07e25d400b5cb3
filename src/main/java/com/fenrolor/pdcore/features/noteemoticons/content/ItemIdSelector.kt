package com.fenrolor.pdcore.features.noteemoticons.content

/**
 * Maps (index, item) to the item's id, used as the list key.
 */
internal object ItemIdSelector : (Int, DraggableGroupItem) -> Any {
    /**
     * The index is ignored. Keying by id keeps each key attached to its item when rows move.
     */
    override fun invoke(
        index: Int,
        item: DraggableGroupItem,
    ): Any = item.id
}
