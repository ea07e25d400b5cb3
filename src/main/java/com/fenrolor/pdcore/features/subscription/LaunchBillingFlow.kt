package com.fenrolor.pdcore.features.subscription

import com.android.billingclient.api.BillingFlowParams

/**
 * Passes each BillingFlowParams to billingClient together with the activity itself.
 */
internal class LaunchBillingFlow(private val activity: SubscriptionActivity) : (BillingFlowParams) -> Unit {
    override fun invoke(params: BillingFlowParams) {
        activity.billingClient.launchBillingFlow(activity, params)
    }
}
