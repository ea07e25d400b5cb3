/*
 * Reveals the recommendation section and then the bottom spacer of the feedback dialog, both
 * through the shared fade-in helper.
 */
package com.fenrolor.pdcore.features.feedback

import com.fenrolor.pdcore.databinding.FragmentDialogFeedbackBinding
import com.fenrolor.pdcore.utils.showWithFadeAnimation

class ShowRecommendationLambda(private val binding: FragmentDialogFeedbackBinding) : () -> Unit {
    override fun invoke() {
        binding.recommendationContainer.showWithFadeAnimation()
        binding.bottomSpacer.showWithFadeAnimation()
    }
}
