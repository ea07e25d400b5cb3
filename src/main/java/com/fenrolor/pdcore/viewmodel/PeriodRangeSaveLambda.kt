/*
 * Holds one period range. When invoked, it runs the range through disallowEndOnToday with the
 * given today and passes the result to the model's period repository update, with an empty list as
 * the first argument.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.disallowEndOnToday
import kotlinx.coroutines.CoroutineScope
import org.joda.time.LocalDate

class PeriodRangeSaveLambda(
    private val model: FullCalendarViewModel,
    private val start: LocalDate,
    private val end: LocalDate?,
    private val today: LocalDate
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit {
        model.periodRepository.update(
            emptyList(),
            disallowEndOnToday(listOf(Period(start, end)), today)
        )
    }
}
