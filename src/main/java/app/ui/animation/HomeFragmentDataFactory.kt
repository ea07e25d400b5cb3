/*
 * Combines possibly missing category, subscription, profile and onboarding data into one
 * HomeFragmentData with defaults.
 */
package app.ui.animation

import com.fenrolor.content.data.models.OnboardingUserConfiguration
import com.fenrolor.content.data.models.UserFlowType
import com.fenrolor.content.data.models.UserInfoProfile
import com.fenrolor.content.data.models.UserInfoSubscription

object HomeFragmentDataFactory :
    (List<*>?, UserInfoSubscription?, UserInfoProfile?, OnboardingUserConfiguration?) -> HomeFragmentData {

    override fun invoke(
        categories: List<*>?,
        subscription: UserInfoSubscription?,
        profile: UserInfoProfile?,
        configuration: OnboardingUserConfiguration?,
    ): HomeFragmentData {
        // A missing subscription counts as not subscribed, and a missing profile gives an empty
        // name.
        val active = subscription?.isActive ?: false
        val name = profile?.name ?: ""
        // The flow type is null when no flow type entry matches the configured flow.
        val type = UserFlowType.entries.firstOrNull { it.type == configuration?.flow }
        return HomeFragmentData(categories, active, name, type)
    }
}
