/*
 * Captures the draggable items, modifier and both callbacks so EditCategoriesContent can be passed
 * as a parameterless composable slot.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private fun EditCategoriesContentLambda(
    items: List<DraggableGroupItem>,
    modifier: Modifier,
    onOrderUpdated: (items: List<DraggableGroupItem>) -> Unit,
    onCloseButtonClick: () -> Unit
): @Composable () -> Unit = {
    EditCategoriesContent(items, modifier, onOrderUpdated, onCloseButtonClick)
}
