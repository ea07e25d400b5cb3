/*
 * Bundles every argument of ExpandableAccordionContent into a composable lambda with no
 * parameters, so the accordion can fill a slot that takes none. The lambda keeps the values it was
 * built with, so a changed selection, intensity map or expansion flag only reaches the content
 * through a newly built lambda.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticon
import java.util.UUID

internal fun ExpandableAccordionLambda(
    caption: String,
    items: List<NoteEmoticon>,
    selectedItems: List<UUID>,
    onItemSelectionChanged: (itemId: UUID) -> Unit,
    modifier: Modifier,
    onItemIntensityChanged: (itemId: UUID, intensity: Int) -> Unit,
    selectedIntensities: Map<UUID, Int>,
    onInfoClick: () -> Unit,
    isExpanded: Boolean,
    onExpandClick: () -> Unit
): @Composable () -> Unit = {
    ExpandableAccordionContent(
        caption,
        items,
        selectedItems,
        onItemSelectionChanged,
        modifier,
        onItemIntensityChanged,
        selectedIntensities,
        onInfoClick,
        isExpanded,
        onExpandClick
    )
}
