/*
 * Saves one new period from start to end and removes nothing; a null end is passed through
 * unchanged.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.LocalDate

suspend fun TormeRiaViewModel.addPeriodRange(start: LocalDate, end: LocalDate?) {
    periodRepository.update(emptyList(), listOf(Period(start, end)))
}
