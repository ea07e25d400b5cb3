/*
 * Moves the story-like fragment's bottom description by the full bottom inset and its background
 * image by a smaller margin.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.utils.setBottomMargin

class StoryLikeBottomMarginListener(
    private val fragment: SubscriptionOfferStoryLikeFragment
) : (Int) -> Unit {
    override fun invoke(insetBottom: Int) {
        fragment.binding.descriptionBottom.setBottomMargin(insetBottom)
        // About 65% of the inset, e.g. 80 gives 80 - 28 = 52.
        fragment.binding.backgroundImage
            .setBottomMargin(insetBottom - (insetBottom * 0.35).toInt())
    }
}
