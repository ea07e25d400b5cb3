/*
 * Selects a subscription type in the view model without purchasing: true picks MONTHLY, and false
 * picks YEARLY.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.viewmodel.SubscriptionType

class SelectSubscriptionTypeAction(private val activity: SubscriptionActivity) :
    (Boolean) -> Unit {
    override fun invoke(isMonthly: Boolean) {
        activity.viewModel.selectSubscription(
            type = if (isMonthly) SubscriptionType.MONTHLY else SubscriptionType.YEARLY
        )
    }
}
