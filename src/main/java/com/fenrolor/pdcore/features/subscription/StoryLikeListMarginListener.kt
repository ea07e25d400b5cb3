/*
 * Spreads the bottom inset over three views of the list fragment. The subtitle gets the inset plus
 * a half margin, the background the inset alone, and the content image the inset plus a fifth.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.utils.setBottomMargin

class StoryLikeListMarginListener(
    private val fragment: SubscriptionOfferStoryLikeListFragment,
) : (Int) -> Unit {
    override fun invoke(insetBottom: Int) {
        fragment.binding.subtitleMiddle.setBottomMargin(
            insetBottom + fragment.resources.getDimensionPixelSize(R.dimen.margin_half)
        )

        fragment.binding.backgroundImage
            .setBottomMargin(insetBottom)

        // E.g. 50 gives 50 + 10 = 60.
        fragment.binding.contentImage
            .setBottomMargin(insetBottom + (insetBottom * 0.2).toInt())

    }
}
