package com.fenrolor.pdcore.features.subscription

import billing.ActionRequest

/**
 * Passes each ActionRequest to billingClient together with the activity itself.
 */
internal class LaunchBillingFlow(private val activity: SubscriptionActivity) : (ActionRequest) -> Unit {
    override fun invoke(params: ActionRequest) {
        activity.billingClient.a(activity, params)
    }
}
