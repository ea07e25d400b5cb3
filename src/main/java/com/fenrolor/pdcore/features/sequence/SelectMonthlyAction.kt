/*
 * Click action that sets the shared monthly selection state to true; repeated calls change
 * nothing.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.MutableState

private class SelectMonthlyAction(
    private val isMonthlySelected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isMonthlySelected.value = true
    }
}
