package com.fenrolor.pdcore.features.noteemoticons.content

import R.l0_2
import java.util.UUID

/**
 * Creates the state holding the selected items.
 */
internal class SelectedItemsSupplier(
    private val selectedItems: List<UUID>,
) : () -> l0_2 {
    /**
     * The state is built from the selected id list captured at construction.
     */
    override fun invoke(): l0_2 = B2.H_2.L(selectedItems)
}
