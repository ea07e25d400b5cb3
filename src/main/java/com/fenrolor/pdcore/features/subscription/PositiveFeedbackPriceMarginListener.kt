/*
 * Applies a bottom inset, in pixels, as the bottom margin under the positive-feedback fragment's
 * reduced-price text.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.utils.setBottomMargin

class PositiveFeedbackPriceMarginListener(
    private val fragment: SubscriptionOfferPositiveFeedbackFragment
) : (Int) -> Unit {
    override fun invoke(insetBottom: Int) {
        fragment.binding.reducedPriceText.setBottomMargin(insetBottom)
    }
}
