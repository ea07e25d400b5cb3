/*
 * Draws a collapsible card with a header row and an emoticon list below it. The header shows the
 * caption in upper case, an optional info button and an arrow that turns to show the open or
 * closed state. The caller owns all state: `expanded`, the selected ids and the intensities come
 * in as parameters, and taps go back out only through `onToggleExpand`, `onItemSelectionChanged`,
 * `onIntensityChanged` and `onInfoClick`. The body is a `NoteEmoticonListContent` that is shown or
 * hidden with an animation whenever `expanded` changes.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily
import com.fenrolor.pdcore.features.noteemoticons.CRAMPS
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticon
import com.fenrolor.pdcore.features.noteemoticons.SYMPTOMS
import java.util.Locale
import java.util.UUID

@Composable
fun ExpandableAccordionContent(
    caption: String,
    items: List<NoteEmoticon>,
    selectedItems: List<UUID>,
    onItemSelectionChanged: (UUID) -> Unit,
    modifier: Modifier = Modifier,
    onIntensityChanged: (UUID, Int) -> Unit = { _, _ -> },
    intensities: Map<UUID, Int> = mapOf(),
    onInfoClick: (() -> Unit)? = null,
    expanded: Boolean = true,
    onToggleExpand: () -> Unit = {}
) {
    // The outer column has a light background and 2dp of bottom padding, and the white inner
    // column sits on top of it, so a 2dp light strip shows below the white card.
    Column(
        modifier = modifier
            .background(
                colorResource(id = R.color.pdcore_background_light_color),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(bottom = 2.dp)
    ) {
        Column(
            modifier = Modifier.background(
                colorResource(id = R.color.white),
                shape = RoundedCornerShape(12.dp)
            )
        ) {
            // The whole header row toggles, not just the arrow. The info box and arrow box have
            // their own clickables, and in Compose the innermost clickable takes the tap, so
            // tapping the info icon does not also toggle the card.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .clickable(onClick = onToggleExpand),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier.align(alignment = Alignment.CenterVertically)
                ) {
                    // Using `Locale.ROOT` makes the upper-casing the same on every device, so a
                    // locale-specific rule such as the Turkish dotted i does not apply.
                    Text(
                        caption.uppercase(Locale.ROOT),
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        color = colorResource(id = R.color.pdcore_black),
                        fontSize = 16.sp,
                        fontFamily = circularProFamily,
                        letterSpacing = 2.sp
                    )
                    // If `onInfoClick` is null, which is the default, the info button is left out
                    // and the arrow still sits at the far end.
                    onInfoClick?.let {
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clickable(onClick = it)
                        ) {
                            // The 20dp icon sits centred in a 28dp clickable box, so the tap area
                            // is larger than the icon.
                            Image(
                                modifier = Modifier.size(20.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.Center),
                                painter = painterResource(id = R.drawable.ic_pdcore_info),
                                contentDescription = null,
                                contentScale = ContentScale.None
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clickable(onClick = onToggleExpand)
                ) {
                    val imageModifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                    // The drawable points down, so turning it 180 degrees when expanded makes it
                    // point up, and when collapsed it points down.
                    val rotation = if (expanded) 180f else 0f
                    Image(
                        modifier = imageModifier.then(
                            if (rotation != 0f) Modifier.graphicsLayer(
                                rotationZ = rotation
                            ) else Modifier
                        ),
                        painter = painterResource(id = R.drawable.pdcore_ic_arrow_down),
                        contentDescription = null,
                        contentScale = ContentScale.None
                    )
                }
            }
            // This uses `AnimatedVisibility`'s default enter and exit animations, and the list is
            // removed from composition once the hide animation ends.
            AnimatedVisibility(visible = expanded) {
                // The arguments are passed by position, so they must follow the parameter order of
                // `NoteEmoticonListContent`.
                NoteEmoticonListContent(
                    items,
                    selectedItems,
                    intensities,
                    onItemSelectionChanged,
                    onIntensityChanged
                )
            }
        }
    }
}

/**
 * Picking at random from a one-item list always gives `SYMPTOMS`, and `CRAMPS` starts selected.
 * Since `expanded` defaults to true, the list is visible in the preview.
 */
@Preview
@Composable
fun ExpandableAccordionContentPreview() {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
    ) {
        val item = listOf(
            SYMPTOMS
        ).random()
        ExpandableAccordionContent(
            caption = stringResource(id = item.nameResourceId),
            items = item.items,
            selectedItems = listOf(CRAMPS.localId),
            onItemSelectionChanged = {},
            onInfoClick = {},
            modifier = Modifier.padding(8.dp)
        )
    }
}
