/*
 * Parameterless composable that renders SurprisePopUpContent with the captured button and close
 * callbacks, in that argument order.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.Composable

private class SurprisePopUpContentRecomposer(
    private val onButtonClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val changed: Int,
    private val default: Int
) {
    @Composable
    operator fun invoke() {
        SurprisePopUpContent(onButtonClick, onCloseClick)
    }
}
