/*
 * Closes the SubscriptionActivity when called as a no-argument callback.
 */
package com.fenrolor.pdcore.features.subscription

internal class CloseSubscriptionHandler(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
