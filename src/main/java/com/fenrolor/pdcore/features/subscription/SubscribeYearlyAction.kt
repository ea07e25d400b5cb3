/*
 * Selects the yearly subscription type in the view model, then starts the subscription.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.viewmodel.SubscriptionType

class SubscribeYearlyAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.selectSubscriptionType(type = SubscriptionType.YEARLY)
        activity.viewModel.subscribe()
    }
}
