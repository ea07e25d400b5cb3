/*
 * Measures a pregnancy in whole days from its start to its end, or to today while it is ongoing;
 * weeks round down, so 20 days is 2 weeks.
 */
package com.fenrolor.pdcore.utils

import com.fenrolor.pdcore.repository.model.Pregnancy
import org.joda.time.Days
import org.joda.time.LocalDate

fun Pregnancy.durationInDays(): Int {
    val start = startDate
    val end = endDate ?: LocalDate.now()
    return Days.daysBetween(start, end).days
}

fun Pregnancy.durationInWeeks(): Int {
    return durationInDays() / 7
}
