/*
 * Composes the surprise details screen with the sequence offer's discount and the yearly price.
 * Its button subscribes to the yearly plan, and its close button hides the sequence and closes the
 * activity.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.compose.runtime.Composable
import com.fenrolor.pdcore.AppResources
import com.fenrolor.pdcore.features.sequence.SurpriseDetailsContent
import com.fenrolor.pdcore.repository.SequenceOffer
import com.fenrolor.pdcore.viewmodel.SubscriptionData
import com.fenrolor.pdcore.viewmodel.SubscriptionType

class SurpriseDetailsContentLambda(
    private val sequenceOffer: SequenceOffer,
    private val offers: List<SubscriptionData>,
    private val activity: SubscriptionActivity
) {
    @Composable
    operator fun invoke() {
        val discount = sequenceOffer.discount
        // Takes the first offer of type YEARLY; if there is none, or the list is empty, the
        // unavailable-data string is shown.
        val price =
            offers.find { it.type == SubscriptionType.YEARLY }?.price ?: activity.getString(
                AppResources.string.pd_core_unavailable_data
            )
        SurpriseDetailsContent(
            discountPercentage = discount,
            discountedYearlyPriceWithCurrency = price,
            onButtonClick = SubscribeYearlyAction(activity),
            onCloseButtonClick = HideSequenceAndDismissAction(activity)
        )
    }
}
