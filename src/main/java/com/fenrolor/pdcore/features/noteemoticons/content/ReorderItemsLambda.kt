/*
 * Builds a suspend move handler that relocates a dragged item in the shared list state, then
 * reports the new order through onOrderUpdated.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import Aa.J_2
import E.k_2
import E.z_2
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState

private fun ReorderItemsLambda(
    onOrderUpdated: (items: List<DraggableGroupItem>) -> Unit,
    view: View,
    listDelegate: MutableState<List<DraggableGroupItem>>
): suspend (J_2, k_2, k_2) -> Unit =
    { _: J_2, from: k_2, to: k_2 ->
        // Field "a" holds the item's position in the list
        val listItems = listDelegate.value.toMutableList().apply {
            // removeAt runs first, so the target index applies to the shortened list: moving 0 to
            // 2 in [A, B, C] gives [B, C], then [B, C, A].
            add((to as z_2).a, removeAt((from as z_2).a))
        }
        listDelegate.value = listItems
        onOrderUpdated.invoke(listDelegate.value)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
    }
