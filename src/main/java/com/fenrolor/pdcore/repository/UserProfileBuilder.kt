/*
 * Combines profile data, subscription state and a linked flag into a UserProfile, using null for
 * missing optional fields and false for missing flags.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.SubscriptionState
import com.fenrolor.pdcore.repository.model.UserInfoProfile
import com.fenrolor.pdcore.repository.model.UserProfile

internal object UserProfileBuilder : (UserInfoProfile?, SubscriptionState?, Boolean?) -> UserProfile {
    override fun invoke(profile: UserInfoProfile?, subscriptionState: SubscriptionState?,
                        linkedStatus: Boolean?
    ): UserProfile {
        // Height is divided by 100.0, e.g. 172 cm becomes 1.72; only the year of the birth date is
        // kept.
        return UserProfile(
                profile?.dateOfBirth?.year,
                profile?.heightInCm?.div(100.0),
                subscriptionState?.isActive ?: false,
                subscriptionState?.purchaseDate,
                linkedStatus ?: false
        )
    }

}
