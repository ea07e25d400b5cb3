/*
 * Wraps the confirm callback as a no-argument action over the shared selection and intensity
 * states.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.MutableState
import java.util.UUID

/**
 * Passes the current selection and intensities to the confirm callback.
 */
class ConfirmSelectionAction(
    private val onConfirmClick: (List<UUID>, Map<UUID, Int>) -> Unit,
    private val currentlySelectedItems: MutableState<List<UUID>>,
    private val currentlySelectedIntensities: MutableState<Map<UUID, Int>>
) : () -> Unit {
    /**
     * Both states are read when the action runs, so later selection changes reach the callback
     * without a new action.
     */
    override fun invoke() {
        onConfirmClick(
            currentlySelectedItems.value,
            currentlySelectedIntensities.value
        )
    }
}
