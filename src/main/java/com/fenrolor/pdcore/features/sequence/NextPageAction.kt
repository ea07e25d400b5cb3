/*
 * Advances the shared page counter by one on each call, with no upper bound.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.MutableIntState

private class NextPageAction(
    private val currentPage: MutableIntState
) {
    operator fun invoke() {
        currentPage.intValue = currentPage.intValue + 1
    }
}
