/*
 * Renders WhyPremiumContent as a parameterless composable, passing along the captured close-button
 * callback.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.Composable

private class WhyPremiumContentRecomposer(
    private val onCloseButtonClick: () -> Unit,
    private val changed: Int
) {

    @Composable
    operator fun invoke() {
        WhyPremiumContent(onCloseButtonClick)
    }
}
