/*
 * Records one item's intensity on a copy of the shared map, so the previous map stays unchanged
 * and the state gets a new value.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.MutableState
import java.util.UUID

/**
 * Update item intensity.
 */
class UpdateItemIntensity(
    private val currentlySelectedIntensities: MutableState<Map<UUID, Int>>
) : (UUID, Int) -> Unit {
    override fun invoke(itemId: UUID, intensity: Int) {
        // An existing entry for itemId is overwritten.
        currentlySelectedIntensities.value = currentlySelectedIntensities.value.toMutableMap().apply {
            set(itemId, intensity)
        }
    }
}
