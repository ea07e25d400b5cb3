/*
 * Applies a bottom inset, in pixels, as the bottom margin of the why-premium fragment's content
 * container.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.utils.setBottomMargin

class WhyPremiumBottomMarginListener(
    private val fragment: SubscriptionOfferWhyPremiumFragment
) : (Int) -> Unit {
    override fun invoke(insetBottom: Int) {
        fragment.binding.contentContainer.setBottomMargin(insetBottom)
    }
}
