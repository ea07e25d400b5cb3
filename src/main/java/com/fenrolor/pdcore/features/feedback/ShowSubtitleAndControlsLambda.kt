/*
 * Reveals the feedback subtitle and then the bottom controls container, each with the shared
 * fade-in animation. Iterating over one list applies the same call to both views.
 */
package com.fenrolor.pdcore.features.feedback

import android.view.View
import com.fenrolor.pdcore.databinding.FragmentDialogFeedbackBinding
import com.fenrolor.pdcore.utils.showWithFadeAnimation

class ShowSubtitleAndControlsLambda(private val binding: FragmentDialogFeedbackBinding) : () -> Unit {
    override fun invoke() {
        for (view: View in listOf(binding.feedbackSubtitle, binding.bottomControlsContainer)) {
            view.showWithFadeAnimation()
        }
    }
}
