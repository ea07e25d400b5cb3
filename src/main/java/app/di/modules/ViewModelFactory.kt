package app.di.modules

import com.fenrolor.onboarding.features.intro.main.IntroActivityViewModel
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivityViewModel

/**
 * Both inputs are ignored, and each call returns a new instance.
 */
internal class ViewModelFactory(private val index: Int) : (nb.a_2, kb.a_2) -> Any {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): Any {
        // Any index other than 0 builds the onboarding view model.
        return when (index) {
            0 -> IntroActivityViewModel()
            else -> OnboardingActivityViewModel()
        }
    }

    companion object {
        val introViewModelFactory = ViewModelFactory(0)
        val onboardingViewModelFactory = ViewModelFactory(1)
    }
}
