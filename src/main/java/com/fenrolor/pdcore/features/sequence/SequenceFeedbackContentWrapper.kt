/*
 * Wraps SequenceFeedbackContent as a parameterless composable. It forwards the close callback and
 * the feedback callback, which receives the chosen reasons and the typed text.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.Composable

private class SequenceFeedbackContentWrapper(
    private val onFeedbackCollected: (List<Reason>, String) -> Unit,
    private val onCloseButtonClick: () -> Unit,
    private val changed: Int
) {

    @Composable
    operator fun invoke() {
        SequenceFeedbackContent(
            onFeedbackCollected = onFeedbackCollected,
            onCloseButtonClick = onCloseButtonClick
        )
    }
}
