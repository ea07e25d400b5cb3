/*
 * Passes the pair as a Period in the first list of periodRepository.update. The second list is
 * empty if the pair starts today, and otherwise holds a Period from its start to yesterday.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.LocalDate

suspend fun Pair<LocalDate, LocalDate>.updateCurrentPeriod(model: HomeViewModel) {
    if (first == model.today) {
        model.periodRepository.update(listOf(Period(first, second)),
            listOf())
    } else {
        model.periodRepository.update(listOf(Period(first, second)),
            listOf(Period(first, model.today.minusDays(1))))
    }
}
