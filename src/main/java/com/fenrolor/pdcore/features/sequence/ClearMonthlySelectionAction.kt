/*
 * Click action that resets the shared monthly selection state to false each time it runs.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.MutableState

private class ClearMonthlySelectionAction(
    private val isMonthlySelected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isMonthlySelected.value = false
    }
}
