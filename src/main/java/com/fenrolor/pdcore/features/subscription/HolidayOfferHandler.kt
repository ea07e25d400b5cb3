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
            activity.viewModel.loadSubscription(yearlySubsId = data.subscriptionYearlyTag)
        } else {
            // Without a seasonal offer, a screen type is required, and a missing one throws.
            val screenType = activity.screenType ?: throw UnsupportedOperationException("No screen type for this offer!")
            // There is no else branch, so a new ScreenType constant will not compile until it is
            // given a fragment here.
            val fragmentToShow = when (screenType) {

                ScreenType.HOLIDAY -> R.id.subscriptionOfferStoryLikeFragment
                ScreenType.TRACK_PREGNANCY,
                ScreenType.BECOME_PREGNANT,
                ScreenType.TRACK_MY_CYCLE -> R.id.subscriptionOfferFeaturesInfoFragment
                ScreenType.TESTIMONIALS_CONTENT,
                ScreenType.TESTIMONIALS_FEATURE,
                ScreenType.TESTIMONIALS_GENERAL,
                ScreenType.TESTIMONIALS_FERTILITY,
                ScreenType.TESTIMONIALS_BIRTH_CONTROL -> R.id.subscriptionOfferTestimonialFragment
                ScreenType.PREGNANCY_CALENDER -> R.id.subscriptionOfferPersonalPregnancyFragment
                ScreenType.CONTENT_MENTAL_WELLBEING -> R.id.subscriptionOfferStoryLikeListFragment
                ScreenType.PERSONAL_CYCLE_GRAPH -> R.id.subscriptionOfferWhyPremiumFragment
                ScreenType.CONTENT_BIRTH_CONTROL,
                ScreenType.SENSORS_FEATURES_INFO,
                ScreenType.SENSORS_WELCOME -> R.id.subscriptionOfferDiscountedFragment
                ScreenType.SENSORS_ORDER -> R.id.subscriptionOfferPositiveFeedbackFragment
            }

            activity.setInitialFragment(fragmentToShow)
        }
    }
}
