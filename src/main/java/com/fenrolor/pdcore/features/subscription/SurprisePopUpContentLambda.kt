/*
 * Composes the surprise pop-up. Its button shows the welcome offer with the sequence offer, offers
 * and free-trial flag captured here, and its close button marks the welcome offer dismissed and
 * closes the activity.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.compose.runtime.Composable
import com.fenrolor.pdcore.features.sequence.SurprisePopUpContent
import com.fenrolor.pdcore.repository.SequenceOffer
import com.fenrolor.pdcore.viewmodel.SubscriptionData

class SurprisePopUpContentLambda(
    private val activity: SubscriptionActivity,
    private val sequenceOffer: SequenceOffer,
    private val offers: List<SubscriptionData>,
    private val isFreeTrial: Boolean
) {
    @Composable
    operator fun invoke() {
        SurprisePopUpContent(
            onButtonClick = ShowWelcomeOfferAction(
                activity,
                sequenceOffer,
                offers,
                isFreeTrial
            ),
            onCloseClick = DismissWelcomeOfferAction(activity)
        )
    }
}
