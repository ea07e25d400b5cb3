package com.fenrolor.onboarding.core.base.base_fragment_impl

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Implements Function0 so it can be passed wherever a no-argument callback returning Unit is
 * expected.
 */
class BackOrAbortAction(
    val fragment: OnboardingSimpleBaseFragment,
    val mode: Int) : Function0<Unit> {
    // Mode 0 navigates back, any other mode aborts the content onboarding.
    override fun invoke() {
        when (mode) {
            0 -> fragment.onBackPressed()
            else -> fragment.sharedViewModel.contentOnboardingAborted()
        }
    }
}
