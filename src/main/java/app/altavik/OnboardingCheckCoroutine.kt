package app.altavik

import Aa.J_2

/** Stores in the view model whether onboarding data exists. */
class OnboardingCheckCoroutine(val viewModel: CycleNotificationViewModel) : suspend (J_2) -> Unit {
    /**
     * The scope is not used. The repository result replaces the default value.
     */
    override suspend fun invoke(scope: J_2) {
        viewModel.hasOnboarding = viewModel.settingsRepository.hasOnboardingData()
    }
}
