/*
 * Shows the bottom controls first, then fades in the text input container. A
 * FeedbackTextInputActions built from the binding and the fragment is passed as that animation's
 * action argument.
 */
package com.fenrolor.pdcore.features.feedback

import com.fenrolor.pdcore.databinding.FragmentDialogFeedbackBinding
import com.fenrolor.pdcore.utils.showWithFadeAnimation

class ShowTextInputLambda(private val binding: FragmentDialogFeedbackBinding, private val fragment: FeedbackDialogFragment) : () -> Unit {
    override fun invoke() {
        binding.bottomControlsContainer.showWithFadeAnimation()
        binding.feedbackTextInputContainer.showWithFadeAnimation(action = FeedbackTextInputActions(binding, fragment))
    }
}
