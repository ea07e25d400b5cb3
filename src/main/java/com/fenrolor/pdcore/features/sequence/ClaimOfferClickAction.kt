/*
 * Adapts a Boolean callback into a no-argument click action, passing the monthly selection state
 * as it is at each call.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.MutableState

private class ClaimOfferClickAction(
    private val onClaimOfferClick: (Boolean) -> Unit,
    private val isMonthlySelected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit = onClaimOfferClick(isMonthlySelected.value)
}
