/*
 * Routes an item id through updateSelectedItems and stores the returned list back in the shared
 * selection state.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.MutableState
import java.util.UUID

/**
 * Toggle item selection.
 */
class ToggleSelectedItem(
    private val currentlySelectedItems: MutableState<List<UUID>>
) : (UUID) -> Unit {
    override fun invoke(itemId: UUID) {
        currentlySelectedItems.value = updateSelectedItems(currentlySelectedItems.value, itemId)
    }
}
