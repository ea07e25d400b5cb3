package com.fenrolor.pdcore.features.noteemoticons.content

import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Content of a reorderable item: a white row with a long-press drag handle and the item caption,
 * followed by a divider for every item except the last one.
 */
@Composable
internal fun ReorderableCollectionItemScope.ReorderableItemRow(
    index: Int,
    items: List<DraggableGroupItem>,
    item: DraggableGroupItem,
    view: View,
) {
    Column {
        // Row on a white background
        Row(
            modifier = Modifier
                .background(colorResource(R.color.white))
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click action does nothing. Dragging is wired only through the handle modifier;
            // haptic feedback when dragging starts and stops, on API 34 and above.
            IconButton(
                onClick = {},
                modifier = Modifier.longPressDraggableHandle(
                    onDragStarted = {
                        if (Build.VERSION.SDK_INT >= 34) {
                            view.performHapticFeedback(25)
                        }
                    },
                    onDragStopped = {
                        if (Build.VERSION.SDK_INT >= 34) {
                            view.performHapticFeedback(13)
                        }
                    }
                )
            ) {
                DragHandleIcon()
            }
            // The caption is padded 12 on the start side and 16 on the other three.
            Text(
                text = item.caption,
                modifier = Modifier.padding(12.dp, 16.dp, 16.dp, 16.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = circularProFamily,
                textAlign = TextAlign.Start
            )
        }
        // Divider below every item except the last one
        // lastIndex is size minus 1. With 3 items, indexes 0 and 1 get a divider and index 2 does
        // not; an empty list gives -1, so no divider appears.
        if (index < items.lastIndex) {
            // The divider is 0.5 thick.
            HorizontalDivider(thickness = 0.5.dp, color = Color.LightGray)
        }
    }
}
