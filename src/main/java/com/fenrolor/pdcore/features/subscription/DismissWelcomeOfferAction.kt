/*
 * Marks the welcome sequence offer as dismissed, then closes the subscription activity.
 */
package com.fenrolor.pdcore.features.subscription

class DismissWelcomeOfferAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.updateDismissedWelcomeSequenceOffer()
        activity.finish()
    }
}
