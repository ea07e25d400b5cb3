/*
 * Routes a freshly loaded subscription list. If the activity has a sequence offer, the offer id
 * picks the welcome dialog or a level offer. If it has none, the price plans are updated. Trial
 * eligibility comes only from the first YEARLY entry and is false when there is none.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.repository.SequenceOfferId
import com.fenrolor.pdcore.viewmodel.SubscriptionData
import com.fenrolor.pdcore.viewmodel.SubscriptionType

internal class SubscriptionListHandler(private val activity: SubscriptionActivity) : (List<SubscriptionData>) -> Unit {
    override fun invoke(data: List<SubscriptionData>) {
        val isTrialEligible = data.firstOrNull { it.type == SubscriptionType.YEARLY }?.isFreeTrial
                ?: false

        // The elvis runs only when sequenceOffer is null; an offer with any other id hits the
        // empty else, which yields Unit, so nothing is shown and the price plans stay untouched.
        activity.sequenceOffer?.let { sequenceOffer ->
            when (sequenceOffer.id) {
                SequenceOfferId.WELCOME -> activity.showWelcomeDialog(sequenceOffer, data)
                SequenceOfferId.LEVEL_1, SequenceOfferId.LEVEL_2, SequenceOfferId.LEVEL_3, SequenceOfferId.LEVEL_4, SequenceOfferId.LEVEL_5 -> activity.showSequenceOffer(sequenceOffer, data)
                else -> {}
            }
        } ?: activity.updatePricePlans(data, isTrialEligible)
    }
}
