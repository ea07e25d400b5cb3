/*
 * Wraps a selector so the tracker can map its profile and onboarding streams. The private
 * constructor limits it to the two companion instances.
 */
package app.analytics

import com.fenrolor.pdcore.repository.model.OnboardingFlow
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.UserProfile

internal class UserStateMapper<T, R> private constructor(
        private val itemSelector: (T) -> R
): (T) -> R {

    override fun invoke(item: T): R = itemSelector(item)


    companion object {
        // A null profile yields null, which holds back the tracker's combined Bundle.
        val SUBSCRIPTION_STATUS = UserStateMapper { profile: UserProfile? -> profile?.subscriptionStatus }
        val USER_TYPE = UserStateMapper { configuration: OnboardingUserConfiguration? ->
             when (configuration?.flow) {
                 OnboardingFlow.TRACK_MY_CYCLE -> UserType.trackCycle
                 OnboardingFlow.TO_BECOME_PREGNANT -> UserType.becomePregnant
                 OnboardingFlow.TO_TRACK_CURRENT_PREGNANCY -> UserType.currentPregnancy
                 null -> UserType.unknown
             }
        }

    }

}
