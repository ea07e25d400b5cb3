/*
 * Turns the repository's dynamic offers into HolidayOffer values for display. getHolidayOffer maps
 * the offers LiveData through ActiveHolidayOfferFilter, which receives this ViewModel, whose
 * mapToHolidayOffer and cacheRepository are internal. Mapping builds image URLs from configuration
 * file names, parses colour strings with a black fallback, and takes the discount number from the
 * yearly product tag.
 */
package com.fenrolor.pdcore.viewmodel

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.DynamicOffer
import com.fenrolor.pdcore.repository.DynamicOffersRepository

class DynamicOfferViewModel(
    private val dynamicOffersRepository: DynamicOffersRepository,
    internal val cacheRepository: CacheRepository
) : ViewModel() {

    /**
     * The same configuration.image name feeds both the large 4x5 offer image and the medium 4x5
     * insight image; only the banner uses the 16x9 path.
     */
    internal fun DynamicOffer.mapToHolidayOffer(): HolidayOffer =
        HolidayOffer(
            title = configuration.title,
            offerImageUrl = "https://cdn.example/app/content/img/4x5/l/${configuration.image}",
            bannerTitle = configuration.bannerTitle,
            bannerImageUrl = "https://cdn.example/app/content/img/16x9/l/${configuration.banner}",
            bannerTextColor = configuration.bannerTextColor.parseColor,
            insightsTitle = configuration.insightsTitle,
            insightImageUrl = "https://cdn.example/app/content/img/4x5/m/${configuration.image}",
            insightsTextColor = configuration.insightsTextColor.parseColor,
            discountTextColor = configuration.discountTextColor.parseColor,
            textColor = configuration.textColor.parseColor,
            discount = offer.android.yearly.getDiscount(),
            subscriptionYearlyTag = offer.android.yearly,
            startDate = offer.startDate,
            endDate = offer.endDate,
            type = offer.type
        )

    // Missing colors fall back to black
    private val String?.parseColor
        get() = this?.let { Color.parseColor(it) } ?: Color.BLACK

    /**
     * Returns the first run of digits as an Int, so a tag like "yearly_40_off" yields 40; a tag
     * with no digits yields null.
     */
    private fun String.getDiscount() = "[0-9]+".toRegex()
        .find(this)?.value?.toInt()

    /**
     * LiveData.map runs the filter on each emission from the repository, so the result updates
     * whenever the offers do; the filter chooses which offer, if any, is returned.
     */
    fun getHolidayOffer(considerLastSeen: Boolean = false): LiveData<HolidayOffer?> =
        dynamicOffersRepository.getOffers().map(ActiveHolidayOfferFilter(considerLastSeen, this))
}
