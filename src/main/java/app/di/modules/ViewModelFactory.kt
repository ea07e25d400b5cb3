/*
 * Builds the intro or onboarding view model for Koin, choosing the class from the fixed index
 * given at construction.
 */
package app.di.modules

import com.fenrolor.onboarding.features.intro.main.IntroActivityViewModel
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ViewModelFactory(private val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Index 0 builds the intro view model, and any other index builds the onboarding one; the
        // scope and parameters are ignored.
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
