/*
 * Composes the sequence offer screen from optional monthly and yearly offers and a sequence offer,
 * turning missing prices into text and wiring each screen event to an action holding the activity.
 * Each invocation works out the prices, then passes them, the actions and a sequence type derived
 * from the offer id to SubscriptionSequenceOfferContent.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.compose.runtime.Composable
import com.fenrolor.pdcore.AppResources
import com.fenrolor.pdcore.features.sequence.SequenceType
import com.fenrolor.pdcore.features.sequence.SubscriptionSequenceOfferContent
import com.fenrolor.pdcore.repository.SequenceOffer
import com.fenrolor.pdcore.repository.SequenceOfferId
import com.fenrolor.pdcore.viewmodel.SubscriptionData

class SubscriptionSequenceOfferContentLambda(
    private val monthlyOffer: SubscriptionData?,
    private val activity: SubscriptionActivity,
    private val yearlyOffer: SubscriptionData?,
    private val sequenceOffer: SequenceOffer
) {
    @Composable
    operator fun invoke() {
        // A missing monthly offer shows the no-data string instead of a price.
        val monthlyPrice =
            monthlyOffer?.price ?: activity.getString(AppResources.string.pd_core_no_data)
        // Unlike the full prices, a missing yearly per-month price becomes empty text rather than
        // the no-data string.
        val yearlyPricePerMonth = yearlyOffer?.pricePerMonth ?: ""
        val discount = sequenceOffer.discount
        val yearlyPrice =
            yearlyOffer?.price ?: activity.getString(AppResources.string.pd_core_no_data)

        SubscriptionSequenceOfferContent(
            dismissHandler = DismissHandler(activity),
            showWhyPremiumAction = ShowWhyPremiumAction(activity),
            dontShowOffersAction = DismissOffersAndShowFeedbackAction(activity),
            selectOfferAction = SelectSubscriptionTypeAndSubscribeAction(activity),
            monthlyPrice = monthlyPrice,
            yearlyPricePerMonth = yearlyPricePerMonth,
            discount = discount,
            yearlyPrice = yearlyPrice,
            // Any other offer id falls back to level 3
            sequenceType = when (sequenceOffer.id) {
                // Each of the five known ids maps to the level of the same name, so LEVEL_4 gives
                // SequenceType.LEVEL_4.
                SequenceOfferId.LEVEL_1 -> SequenceType.LEVEL_1
                SequenceOfferId.LEVEL_2 -> SequenceType.LEVEL_2
                SequenceOfferId.LEVEL_3 -> SequenceType.LEVEL_3
                SequenceOfferId.LEVEL_4 -> SequenceType.LEVEL_4
                SequenceOfferId.LEVEL_5 -> SequenceType.LEVEL_5
                else -> SequenceType.LEVEL_3
            }
        )
    }
}
