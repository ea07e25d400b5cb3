package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class FeedbackSubmitAction(
    private val selectedFeedbackOptions: SnapshotStateList<Option>,
    private val currentPage: MutableIntState,
    private val userPopulatedTextFeedback: MutableState<String>,
    private val onFeedbackCollected: (List<Reason>, String) -> Unit,
    private val onCloseButtonClick: () -> Unit
) {
    operator fun invoke() {
        // Advance only when the current page has input: page 1 needs a selected option, page 2 a text.
        // Page 2 submits the feedback; any later page closes the UI.
        val canShowNextPage =
            when (currentPage.intValue) {
                1 -> selectedFeedbackOptions.isNotEmpty()
                // Whitespace-only text counts as input, because only emptiness is checked.
                2 -> userPopulatedTextFeedback.value.isNotEmpty()

                else -> true
            }
        if (canShowNextPage) {
            // Pages other than 1 and 2, including 0 or negative values, close straight away.
            when (currentPage.intValue) {
                1 -> currentPage.intValue = 2
                2 -> {
                    // This runs before the move to page 3, so the reasons, in selection order, and
                    // the text are reported once per pass through page 2.
                    onFeedbackCollected(selectedFeedbackOptions.map { it.type }, userPopulatedTextFeedback.value)
                    currentPage.intValue = 3
                }

                else -> onCloseButtonClick()
            }
        }
    }
}
