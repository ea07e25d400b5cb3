/*
 * Starts observing purchase success, selects MONTHLY when given true or YEARLY otherwise, then
 * subscribes through the view model, with the observer registered before subscribing.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.viewmodel.SubscriptionType

class SelectSubscriptionTypeAndSubscribeAction(private val activity: SubscriptionActivity) :
    (Boolean) -> Unit {
    override fun invoke(isMonthly: Boolean) {
        activity.observePurchaseSuccessfulData()
        activity.viewModel.selectSubscriptionType(
            if (isMonthly) SubscriptionType.MONTHLY else SubscriptionType.YEARLY
        )
        activity.viewModel.subscribe()
    }
}
