/*
 * Hides the sequence view, marks the welcome sequence offer as dismissed and closes the activity,
 * in that order.
 */
package com.fenrolor.pdcore.features.subscription

import android.view.View

class HideSequenceAndDismissAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.sequenceView.visibility = View.GONE
        activity.viewModel.updateDismissedWelcomeSequenceOffer()
        activity.finish()
    }
}
