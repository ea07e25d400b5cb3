/*
 * Finishes the SubscriptionActivity when called, the same as CloseSubscriptionHandler.
 */
package com.fenrolor.pdcore.features.subscription

internal class DismissHandler(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
