/*
 * Builds a DaysUsedWithWelcomeOfferDismissed from a creation timestamp and a day count, with p3
 * and p4 passed through unchanged. When sequence offers are activated, the count is recomputed by
 * model.calculateActiveDays from the parsed creation date. Otherwise the given daysUsed is kept.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class DaysUsedWithOfferLambda(private val model: HomeViewModel)
    : Function4<String, Int, Boolean, Boolean, HomeViewModel.DaysUsedWithWelcomeOfferDismissed> {
    override fun invoke(
        userCreatedDateTimestamp: String,
        daysUsed: Int,
        p3: Boolean,
        p4: Boolean
    ): HomeViewModel.DaysUsedWithWelcomeOfferDismissed {
        val activeDays =
            if (model.cacheRepository.isSequenceOffersActivated()) {
                model.cacheRepository.updateIsSequenceActivated()
                val date: LocalDate? = userCreatedDateTimestamp.takeIf { it.isNotEmpty() }
                    ?.let {
                        try {
                            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").parseDateTime(it)
                                .toLocalDate()
                        } catch (e: IllegalArgumentException) {
                            // An empty or unparseable timestamp gives a null date instead of an
                            // exception. A null result from calculateActiveDays falls back to
                            // daysUsed at the return.
                            null
                        }
                    }
                model.calculateActiveDays(date)
            } else daysUsed
        return HomeViewModel.DaysUsedWithWelcomeOfferDismissed(
            activeDays ?: daysUsed,
            model.cacheRepository.isSequenceWelcomeOfferDismissed(), p3, p4)
    }
}
