/*
 * Renders a padded column with one selectable row per emoticon and, under a selected row, a
 * pain-level scale when that item defines a maximum intensity, default intensity and message. A
 * row tap reports the item's localId through onItemSelectionChanged, and a scale change reports
 * the localId and new value through onItemIntensityChanged. Selection and intensities are only
 * read here, so the caller must feed back updated lists for the rows and scales to change.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticon
import java.util.UUID

@Composable
internal fun NoteEmoticonListContent(
    items: List<NoteEmoticon>,
    selectedItems: List<UUID>,
    selectedIntensities: Map<UUID, Int>,
    onItemSelectionChanged: (itemId: UUID) -> Unit,
    onItemIntensityChanged: (itemId: UUID, newIntensity: Int) -> Unit
){
    Column(Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp)) {
        items.forEach { item ->
            val isSelected = selectedItems.contains(item.localId)
            // Line breaks in the name resource become spaces, so "Back\npain" shows as "Back
            // pain".
            val displayString = stringResource(item.name).replace("\n", " ")
            AccordionItemContent(
                text = displayString,
                iconResourceId = item.icon,
                color = colorResource(item.colorResourceId),
                modifier = Modifier
                    .padding(4.dp)
                    .clickable { onItemSelectionChanged(item.localId) },
                iconSize = item.iconSize,
                isSelected = isSelected
            )
            // All three fields must be set; a selected item missing any of them gets no scale.
            if (isSelected &&
                item.maximumIntensity != null &&
                item.defaultIntensity != null &&
                item.messageResId != null
            ) {
                val message = stringResource(item.messageResId)
                val maxIntensity = item.maximumIntensity
                val defaultIntensity = item.defaultIntensity
                // An item with no stored intensity starts at its default: with no map entry and a
                // default of 3, the scale shows 3 until the user moves it.
                val currentIntensity = selectedIntensities[item.localId] ?: defaultIntensity
                PainLevelScaleContent(
                    caption = message,
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    onValueChanged = {
                        onItemIntensityChanged(item.localId, it)
                    },
                    value = currentIntensity,
                    max = maxIntensity
                )
            }
        }
    }
}
