package com.fenrolor.cherry.ui.content

import androidx.lifecycle.ViewModel

/**
 * Whether the content onboarding started by [OnboardingContentActivity] is still running; kept
 * across recreation of the activity.
 */
class OnboardingContentActivityState : ViewModel() {
    private var onboardingInProgress = false

    fun isFinished() = !onboardingInProgress

    fun setOnboardingInProgress() {
        onboardingInProgress = true
    }
}
