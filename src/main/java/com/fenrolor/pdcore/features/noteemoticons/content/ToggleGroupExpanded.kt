/*
 * Flips whether one group's id is in the shared expanded list by assigning a new list to the
 * state.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.MutableState
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticonGroup
import com.fenrolor.pdcore.repository.model.SymptomGroupId

/**
 * Toggle group expand/collapse state.
 */
class ToggleGroupExpanded(
    private val group: NoteEmoticonGroup,
    private val expandedGroups: MutableState<List<SymptomGroupId>>
) : () -> Unit {
    override fun invoke() {
        // If the id is present it is removed, otherwise it is appended, so repeated calls
        // alternate.
        expandedGroups.value = if (expandedGroups.value.contains(group.id)) {
            expandedGroups.value - group.id
        } else {
            expandedGroups.value + group.id
        }
    }
}
