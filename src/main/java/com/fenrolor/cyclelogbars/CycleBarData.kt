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
) : CycleItem

/**
 * A highlighted range of a cycle bar, labelled with the date of highlightCenter.
 */
data class CycleBarHighlight(
    val highlightStart: LocalDate,
    val highlightEnd: LocalDate,
    val highlightCenter: LocalDate,
)
