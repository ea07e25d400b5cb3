/*
 * Starts observing purchase success data, then asks the activity to subscribe, so the observer is
 * in place first.
 */
package com.fenrolor.pdcore.features.subscription

class ObservePurchaseAndSubscribeAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.observePurchaseSuccessfulData()
        activity.subscribe()
    }
}
