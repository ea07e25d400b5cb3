/*
 * Parameterless composable that simply draws WhyPremiumContentPreview when invoked.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.Composable

private class WhyPremiumPreviewLambda(
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        WhyPremiumContentPreview()
    }
}
