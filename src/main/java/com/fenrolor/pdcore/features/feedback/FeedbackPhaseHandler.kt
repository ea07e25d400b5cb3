/*
 * Turns each emitted feedback phase into a call to the fragment's matching setup method, which
 * switches the dialog to that step.
 */
package com.fenrolor.pdcore.features.feedback

import com.fenrolor.pdcore.viewmodel.FeedbackViewModel

class FeedbackPhaseHandler(private val fragment: FeedbackDialogFragment) : (FeedbackViewModel.FeedbackPhase?) -> Unit {

    override fun invoke(phase: FeedbackViewModel.FeedbackPhase?) {
        // A null phase throws IllegalStateException with this message rather than leaving the
        // dialog unchanged.
        when (checkNotNull(phase) { "Feedback Phase not supported!" }) {
            FeedbackViewModel.FeedbackPhase.EXPERIENCE -> fragment.setupForExperience()
            FeedbackViewModel.FeedbackPhase.TEXT_INPUT -> fragment.setupForTextInput()
            FeedbackViewModel.FeedbackPhase.RECOMMENDATION -> fragment.setupForRecommendation()
            FeedbackViewModel.FeedbackPhase.END -> fragment.setupForEnd()
        }
    }
}
