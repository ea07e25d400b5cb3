/*
 * Composes the why-premium screen, whose close button only hides the sequence view and keeps the
 * activity open.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.compose.runtime.Composable
import com.fenrolor.pdcore.features.sequence.WhyPremiumContent

class WhyPremiumContentLambda(private val activity: SubscriptionActivity) {
    @Composable
    operator fun invoke() {
        WhyPremiumContent(
            onCloseButtonClick = HideSequenceViewAction(activity)
        )
    }
}
