/*
 * Shows a header with a title, a subtitle and an optional close button, above a list of category
 * rows the user can reorder by dragging. The order lives in a remembered state seeded once from
 * items. When the drag library reports a move, the callback rewrites that state, passes the full
 * new list to onOrderUpdated and plays a haptic tick. Because the LazyColumn reads the state, it
 * recomposes with the rows in their new positions.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily
import com.fenrolor.pdcore.features.sequence.CloseButton
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * [Composable] content for EditCategories screen
 * @param items initial list of items to be editable
 * @param modifier [Modifier] to be applied to the root element in this [Composable]
 * @param onOrderUpdated callback to be called upon new elements order
 * @param onClose callback to be called upon Close button clicked, or null
 */
@Composable
internal fun EditCategoriesContent(
    items: List<DraggableGroupItem>,
    modifier: Modifier = Modifier,
    onOrderUpdated: (List<DraggableGroupItem>) -> Unit,
    onClose: (() -> Unit)? = null,
) {
    // The view is read once here so that both the reorder callback and each row can use the same
    // host view.
    val view = LocalView.current
    Column(
        modifier
            .fillMaxWidth()
            .background(colorResource(R.color.pdcore_auxiliary_off_white)),
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the close button in its top end corner over the title column. The button
        // appears only when onClose is non-null.
        Box(Modifier) {
            onClose?.let { closeListener ->
                CloseButton(
                    onCloseButtonClick = { closeListener.invoke() },
                    modifier = Modifier
                        .padding(0.dp, 16.dp, 16.dp, 0.dp)
                        .align(Alignment.TopEnd)
                )
            }
            Column {
                Text(
                    text = stringResource(id = R.string.pd_core_edit_categories),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 24.dp, end = 32.dp),
                    color = Color.Unspecified,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = circularProFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp
                )
                Text(
                    text = stringResource(id = R.string.pd_core_edit_categories_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
                    color = Color.Unspecified,
                    fontSize = 16.sp,
                    fontFamily = circularProFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
        }
        // remember has no key, so this state takes items only on first composition. A later,
        // different items argument does not replace the user's current order.
        val orderedItems =
            remember { mutableStateOf(items) }

        val lazyListState = rememberLazyListState()
        // moves the dragged item to its new position and reports the new order
        val reorderableLazyColumnState = rememberReorderableLazyListState(lazyListState) { from, to ->
            orderedItems.value = orderedItems.value.toMutableList().apply {
                // removeAt runs before add, so to.index refers to the shortened list. For [A,B,C]
                // moving from 0 to 2: removeAt(0) returns A, leaving [B,C], and add(2, A) gives
                // [B,C,A].
                add(to.index, removeAt(from.index))
            }
            // This runs on every single-step move during a drag, so one drag can call
            // onOrderUpdated several times, each time with the whole list.
            onOrderUpdated(orderedItems.value)
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }
        LazyColumn(
            modifier = Modifier,
            state = lazyListState,
            contentPadding = PaddingValues(8.dp)
        ) {
            // Reading the state value inside the LazyColumn makes the list recompose after each
            // move.
            val localData = orderedItems.value
            // Keys are item ids, and the LazyColumn requires them to be unique. Two items with the
            // same SymptomGroupId would break the list.
            itemsIndexed(
                items = localData,
                key = { _, item -> item.id }
            ) { index, item ->
                var rowBaseModifier: Modifier = Modifier
                // round the top corners of the first row and the bottom corners of the last one
                when (index) {
                    0 -> {
                        rowBaseModifier = rowBaseModifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    }
                    // This uses the lastIndex of the original items parameter. That matches the
                    // reordered list because a move never changes the size. With a single item,
                    // index 0 hits the first branch, so only the top corners are rounded.
                    items.lastIndex -> {
                        rowBaseModifier =
                            rowBaseModifier.clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                    }
                    else -> {}
                }
                // The key given to ReorderableItem matches the lazy item key, so the reorder state
                // can find the row being dragged.
                ReorderableItem(reorderableLazyColumnState, key = item.id, modifier = rowBaseModifier) {
                    ReorderableItemRow(
                        index = index,
                        items, item, view
                    )
                }
            }
        }
    }
}

/**
 * Preview with three items and no close button, so only the header text and the rows are drawn.
 */
@Preview
@Composable
fun DragAndDropContentPreview() {
    EditCategoriesContent(
        items = listOf(
            DraggableGroupItem("First", SymptomGroupId.SexItem),
            DraggableGroupItem("Second", SymptomGroupId.MoodItem),
            DraggableGroupItem("Third", SymptomGroupId.BadHabits)
        ),
        onOrderUpdated = {},
        onClose = null
    )
}
