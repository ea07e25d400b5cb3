package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.viewmodel.HolidayOffer

/**
 * Picks the first fragment of SubscriptionActivity. A seasonal offer takes priority over the
 * screen type.
 */
internal class HolidayOfferHandler(private val activity: SubscriptionActivity) : (HolidayOffer?) -> Unit {
    override fun invoke(data: HolidayOffer?) {
        if (data != null) {
            activity.setInitialFragment(R.id.subscriptionOfferSeasonalFragment, data)
            // Loads subscriptions with the offer's yearly tag after the seasonal fragment has been
            // set.
            activity.viewModel.loadSubscription(yearlyTag = data.subscriptionYearlyTag)
        } else {
            // Without a seasonal offer, a screen type is required, and a missing one throws.
            val screenType = activity.screenType ?: throw UnsupportedOperationException("No screen type for this offer!")
            // There is no else branch, so a new ScreenType constant will not compile until it is
            // given a fragment here. Each type goes to the fragment that reads it (testimonials
            // from TestimonialsHelper, feature infos from SubscriptionOffersHelper, discounts).
            val fragmentToShow = when (screenType) {
                ScreenType.TRACK_PREGNANCY,
                ScreenType.BECOME_PREGNANT,
                ScreenType.TRACK_MY_CYCLE,
                ScreenType.TESTIMONIALS_CONTENT,
                ScreenType.TESTIMONIALS_FEATURE -> R.id.subscriptionOfferTestimonialFragment
                ScreenType.CYCLE_ANALYSIS,
                ScreenType.OB_GYN,
                ScreenType.PREDICTIONS -> R.id.subscriptionOfferFeaturesInfoFragment
                ScreenType.PERSONAL_PREGNANCY -> R.id.subscriptionOfferPersonalPregnancyFragment
                ScreenType.INSIGHTS,
                ScreenType.SUPPORT_LIBRARY,
                ScreenType.WHY_PREMIUM -> R.id.subscriptionOfferWhyPremiumFragment
                ScreenType.DISCOUNTED_20,
                ScreenType.DISCOUNTED_30,
                ScreenType.DISCOUNTED_40 -> R.id.subscriptionOfferDiscountedFragment
                ScreenType.POSITIVE_FEEDBACK -> R.id.subscriptionOfferPositiveFeedbackFragment
            }

            activity.setInitialFragment(fragmentToShow)
        }
    }
}
