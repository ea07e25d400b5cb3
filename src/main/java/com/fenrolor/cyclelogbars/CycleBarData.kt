package com.fenrolor.cyclelogbars

import app.cycledata.CycleItem
import org.joda.time.LocalDate

/**
 * One cycle as a bar: it runs from startDate to endDate, its period ends on periodEndDate, and
 * cycleHighlight marks the fertile window. cycleLength is the number of days the bar is scaled to.
 */
data class CycleBarData(
    val today: LocalDate,
    val adjustedToday: LocalDate,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val periodEndDate: LocalDate?,
    val periodStartDate: LocalDate?,
    val isCurrentPeriod: Boolean,
    val cycleLength: Int,
    val cycleHighlight: CycleBarHighlight?,
    val periodLength: Int? = null,
) : CycleItem {
    // The names the circular bar (CircularCycleBarView) reads: periodLength set means a bar of
    // fixed length whose first periodLength dots are filled.
    val filledDays: Int? get() = periodLength
    val cycleStart: LocalDate get() = startDate
    val cycleEnd: LocalDate get() = endDate
    val selectedDate: LocalDate get() = adjustedToday
    val highlight: CycleBarHighlight? get() = cycleHighlight
    val hasEnd: Boolean get() = isCurrentPeriod
    val periodEnd: LocalDate? get() = periodEndDate
}

/**
 * A highlighted range of a cycle bar, labelled with the date of highlightCenter.
 */
data class CycleBarHighlight(
    val highlightStart: LocalDate,
    val highlightEnd: LocalDate,
    val highlightCenter: LocalDate,
) {
    val date: LocalDate get() = highlightCenter
    val start: LocalDate get() = highlightStart
    val end: LocalDate get() = highlightEnd
}
