/*
 * Captures a modifier and two option lists so that RadioButtons can be invoked later as a
 * parameterless composable with those fixed arguments.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class RadioButtonsContentWrapper(
    private val modifier: Modifier,
    private val selectedItems: List<Option>,
    private val items: List<Option>,
    private val changed: Int,
    private val default: Int
) {

    @Composable
    operator fun invoke() {
        RadioButtons(
            modifier = modifier,
            selectedItems = selectedItems,
            items = items
        )
    }
}
