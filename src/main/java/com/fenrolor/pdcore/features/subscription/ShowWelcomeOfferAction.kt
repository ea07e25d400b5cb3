/*
 * Holds a sequence offer, the subscription offers and the free-trial flag given at construction,
 * and passes them unchanged to the activity's welcome offer screen when invoked.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.repository.SequenceOffer
import com.fenrolor.pdcore.viewmodel.SubscriptionData

class ShowWelcomeOfferAction(
    private val activity: SubscriptionActivity,
    private val sequenceOffer: SequenceOffer,
    private val offers: List<SubscriptionData>,
    private val isFreeTrial: Boolean
) : () -> Unit {
    override fun invoke() {
        activity.showWelcomeOffer(
            sequenceOffer = sequenceOffer,
            subscriptionList = offers,
            isFreeTrial = isFreeTrial
        )
    }
}
