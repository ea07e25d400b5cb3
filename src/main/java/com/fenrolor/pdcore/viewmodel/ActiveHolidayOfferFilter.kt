/*
 * Reduces an offer list to at most one holiday offer. Only the first entry is checked, and a null
 * or empty list gives null. The offer is also dropped when it should be hidden; otherwise the view
 * model maps it.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.DynamicOffer
import java.time.LocalDate

class ActiveHolidayOfferFilter(
    private val considerLastSeen: Boolean,
    private val viewModel: DynamicOfferViewModel
) : Function1<List<DynamicOffer>?, HolidayOffer?> {

    // An offer is shown only from its start date to its end date, both inclusive
    override operator fun invoke(offersResponse: List<DynamicOffer>?): HolidayOffer? {
        val seasonalOffer = offersResponse?.firstOrNull()
        return when {
            seasonalOffer == null -> null
            // && binds tighter than ||, so the last-seen check counts only when considerLastSeen
            // is true. LocalDate.parse accepts ISO yyyy-MM-dd text and throws on anything else. If
            // today is one day before the start date, the offer is hidden.
            LocalDate.now().let { now ->
                considerLastSeen && viewModel.cacheRepository.isLastSeenSeasonalOffer(
                    seasonalOffer.offer.type
                ) ||
                        LocalDate.parse(seasonalOffer.offer.startDate)
                            .let { !now.isEqual(it) && !now.isAfter(it) } ||
                        LocalDate.parse(seasonalOffer.offer.endDate)
                            .let { !now.isEqual(it) && !now.isBefore(it) }
            } -> null
            else -> with(viewModel) { seasonalOffer.mapToHolidayOffer() }
        }
    }
}
