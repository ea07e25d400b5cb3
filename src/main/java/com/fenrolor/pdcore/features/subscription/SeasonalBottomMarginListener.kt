/*
 * Applies the bottom inset to two views: the fragment's image gets a reduced margin, and the
 * binding's countdown timer gets the full inset.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferSeasonalBinding
import com.fenrolor.pdcore.utils.setBottomMargin

class SeasonalBottomMarginListener(
    private val fragment: SubscriptionOfferSeasonalFragment,
    private val binding: FragmentSubscriptionOfferSeasonalBinding,
) : (Int) -> Unit {
    override fun invoke(insetBottom: Int) {
        // Keeps about 65% of the inset, e.g. 100 gives 100 - 35 = 65.
        fragment.binding.image.setBottomMargin(insetBottom - (insetBottom * 0.35).toInt())
        binding.countdownTimer.setBottomMargin(insetBottom)
    }
}
