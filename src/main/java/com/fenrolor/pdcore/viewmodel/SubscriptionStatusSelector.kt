/*
 * Picks only the subscription status out of a user profile.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.UserProfile

object SubscriptionStatusSelector {

    operator fun invoke(it: UserProfile) = it.subscriptionStatus
}
