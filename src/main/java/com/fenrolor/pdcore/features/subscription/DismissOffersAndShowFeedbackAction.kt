/*
 * Records that offers should no longer be shown, then opens the feedback screen.
 */
package com.fenrolor.pdcore.features.subscription

class DismissOffersAndShowFeedbackAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.updateDoNotShowOffers()
        activity.showFeedback()
    }
}
