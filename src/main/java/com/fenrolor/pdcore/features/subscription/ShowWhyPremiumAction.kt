/*
 * Asks the activity to show the why-premium sequence screen.
 */
package com.fenrolor.pdcore.features.subscription

class ShowWhyPremiumAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        activity.showSequenceWhyPremium()
    }
}
