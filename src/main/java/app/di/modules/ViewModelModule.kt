package app.di.modules

import com.fenrolor.onboarding.features.intro.main.IntroActivityViewModel
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivityViewModel

internal class ViewModelModule {
    companion object {
        /**
         * Both view models are registered under the root scope id with no qualifier and no extra
         * types. Each class must be paired with the factory whose index builds that same class.
         */
        val viewModelModule: (jb.a_2) -> Unit = {
            val rootScopeId = mb.a_2.c
            val introFactory = ViewModelFactory.introViewModelFactory
            it.a(
                hb.a_2(
                    gb.b_2(
                        rootScopeId,
                        IntroActivityViewModel::class,
                        null,
                        introFactory,
                        gb.c_2.Factory,
                        emptyList(),
                    ),
                ),
            )

            val onboardingFactory = ViewModelFactory.onboardingViewModelFactory
            it.a(
                hb.a_2(
                    gb.b_2(
                        rootScopeId,
                        OnboardingActivityViewModel::class,
                        null,
                        onboardingFactory,
                        gb.c_2.Factory,
                        emptyList(),
                    ),
                ),
            )
        }
    }
}
