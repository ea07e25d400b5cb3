/*
 * Stores each edited text as the user's feedback, replacing the previous value in the shared
 * state.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.runtime.MutableState

private class FeedbackTextChangeHandler(
    private val userPopulatedTextFeedback: MutableState<String>
) {
    operator fun invoke(it: String) {
        userPopulatedTextFeedback.value = it
    }
}
