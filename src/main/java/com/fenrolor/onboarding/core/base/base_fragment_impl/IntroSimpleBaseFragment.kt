/*
 * Base for intro screens that share the activity-scoped IntroActivityViewModel and, on every
 * resume, log their custom event using the view model's forced-terms flag and onboarding variant.
 */
package com.fenrolor.onboarding.core.base.base_fragment_impl

import androidx.annotation.LayoutRes

import com.fenrolor.onboarding.core.base.SimpleBaseFragment
import com.fenrolor.onboarding.features.intro.main.IntroActivityViewModel

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent

abstract class IntroSimpleBaseFragment(
    @LayoutRes layout: Int
) : SimpleBaseFragment(layout) {

    @OptIn(KoinInternalApi::class)

    internal val sharedViewModel: IntroActivityViewModel by lazy {
        // Keyed to the activity, so all intro fragments share one instance built from the Koin
        // root scope; first access needs the fragment attached.
        ViewModelProvider(requireActivity(), KoinViewModelFactory(IntroActivityViewModel::class, KoinJavaComponent.getKoin().scopeRegistry.rootScope, null, null))[IntroActivityViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        sendOnboardingCustomEvent(
            forced = sharedViewModel.shouldCollectTermsOnlyForced(),
            onboardingVariant = sharedViewModel.getOnboardingVariant()
        )
    }
}
