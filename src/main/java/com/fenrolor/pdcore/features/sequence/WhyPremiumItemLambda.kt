/*
 * Renders WhyPremiumItem for one pair of title and description resource IDs as a parameterless
 * composable.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.Composable

private class WhyPremiumItemLambda(
    private val titleResource: Int,
    private val descriptionResource: Int,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        WhyPremiumItem(titleResource, descriptionResource)
    }
}
