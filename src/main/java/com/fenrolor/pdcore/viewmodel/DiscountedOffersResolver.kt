/*
 * Maps a pregnancy week to a discounted offer, returning null after delivery, for premium users,
 * or when the trial flag is false; null flags do not block.
 */
package com.fenrolor.pdcore.viewmodel

object DiscountedOffersResolver : (Int?, Boolean?, Boolean?, Boolean?) -> HomeViewModel.DiscountedOffers? {
    override fun invoke(
            currentPregnancyWeek: Int?,
            hasDeliveredPregnancy: Boolean?,
            isPremium: Boolean?,
            isTrial: Boolean?
    ): HomeViewModel.DiscountedOffers? = if (hasDeliveredPregnancy == true || isPremium == true || isTrial == false) null else when (currentPregnancyWeek) {
        3 -> HomeViewModel.DiscountedOffers.TESTIMONIALS
        // Only exact weeks match, so week 6 gives null.
        5, 7 -> HomeViewModel.DiscountedOffers.OFFER_20
        9, 12 -> HomeViewModel.DiscountedOffers.OFFER_30
        15, 18 -> HomeViewModel.DiscountedOffers.OFFER_40
        else -> null
    }
}
