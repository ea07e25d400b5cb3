/*
 * Draws a check icon for one option, picking the selected or the plain drawable by whether that
 * option is in the selected list.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fenrolor.pdcore.R

private class CheckIconContent(
    private val selectedItems: List<Option>,
    private val item: Option
) {
    @Composable
    operator fun invoke() {
        // Color.Unspecified keeps the drawable's own colours instead of tinting them; the `in`
        // check uses Option equality, so an equal copy also counts as selected.
        Icon(
            painter = painterResource(
                id = when {
                    // Resource ID for selected item icon
                    item in selectedItems -> R.drawable.pd_core_ic_check_selected
                    // Resource ID for unselected item icon
                    else -> R.drawable.pd_core_ic_check
                }
            ),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
