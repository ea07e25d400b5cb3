/*
 * When invoked, passes a slide index on to the story-like fragment's slideTo.
 */
package com.fenrolor.pdcore.features.subscription

class StoryLikeSlideListener(
    private val fragment: SubscriptionOfferStoryLikeFragment,
) : (Int) -> Unit {
    override fun invoke(slide: Int) {
        fragment.slideTo(slide)
    }
}
