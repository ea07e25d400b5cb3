/*
 * Models a dated span as a pregnancy, postpartum, cycle or no-data period. Each kind maps its own
 * start and end fields onto the shared start and end of the sealed base, so callers can read
 * bounds without checking the kind.
 */
package com.fenrolor.pdcore.utils

import org.joda.time.LocalDate

sealed class Info(val start: LocalDate, val end: LocalDate) {
    data class Pregnancy(
        val pregnancyStart: LocalDate,
        val pregnancyEnd: LocalDate,
        val currentPregnancyDueDate: LocalDate?
    ) : Info(start = pregnancyStart, end = pregnancyEnd)

    data class PostPartum(
        val postPartumStart: LocalDate,
        val postPartumEnd: LocalDate
    ) : Info(start = postPartumStart, end = postPartumEnd)

    data class Cycle(
        val maxBarLengthInDays: Int,
        val prediction: Boolean,
        val periodEnd: LocalDate,
        val fertileInfo: FertileInfo?,
        val cycleStart: LocalDate,
        val cycleEnd: LocalDate,
    ) : Info(start = cycleStart, end = cycleEnd)

    data class NoData(
        val noDataStart: LocalDate,
        val noDataEnd: LocalDate
    ) : Info(start = noDataStart, end = noDataEnd)
}
