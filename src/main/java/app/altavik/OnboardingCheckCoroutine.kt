package app.altavik

import kotlinx.coroutines.CoroutineScope

/** Stores in the view model whether onboarding data exists. */
class OnboardingCheckCoroutine(val viewModel: CycleNotificationViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used. The repository result replaces the default value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hasOnboarding = viewModel.settingsRepository.hasOnboardingData()
    }
}
