/*
 * Turns the user-state values into the Bundle of metadata keys attached to analytics events; as a
 * plain function object it is passed straight to the tracker's stream combination, which calls it
 * on each complete update.
 */
package app.analytics

import android.os.Bundle

internal object AnalyticsBundleFactory:
        (Boolean, Boolean, UserType, Boolean, UserType?) -> Bundle {

    override fun invoke(
            isAnonymous: Boolean,
            isSubscribed: Boolean,
            userType: UserType,
            isEncrypted: Boolean,
            userTypeFromNotification: UserType?
    ): Bundle = Bundle().apply {
        putBoolean("is_subscribed", isSubscribed)
        putBoolean("is_anonymous", isAnonymous)
        putString("user_type",
                when (userType) {
                    // Example: an unknown onboarding flow with notification type becomePregnant
                    // gives "becomePregnant", and with no notification type it gives "unknown";
                    // any known flow, such as trackCycle, always takes precedence.
                    UserType.unknown -> userTypeFromNotification?.name ?: "unknown"
                    else -> userType.name
                }
        )
        putBoolean("data_encrypted", isEncrypted)
    }

}
