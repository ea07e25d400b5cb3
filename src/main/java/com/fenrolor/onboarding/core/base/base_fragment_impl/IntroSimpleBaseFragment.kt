package com.fenrolor.onboarding.core.base.base_fragment_impl

import androidx.annotation.LayoutRes

import com.fenrolor.onboarding.core.base.SimpleBaseFragment
import com.fenrolor.onboarding.features.intro.main.IntroActivityViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class IntroSimpleBaseFragment(
    @LayoutRes layout: Int
) : SimpleBaseFragment(layout) {

    val sharedViewModel: IntroActivityViewModel by sharedViewModel()

    /**
     * Runs on every resume, so returning to an intro screen logs its event again, except for the
     * once-only types.
     */
    override fun onResume() {
        super.onResume()
        sendOnboardingCustomEvent(
            forced = sharedViewModel.shouldCollectTermsOnlyForced(),
            onboardingVariant = sharedViewModel.onboardingVariant
        )
    }
}
