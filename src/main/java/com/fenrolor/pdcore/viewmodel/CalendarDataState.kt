/*
 * Bundles the calendar's dates, date-keyed maps and edit and tutorial flags into one immutable
 * snapshot.
 */
package com.fenrolor.pdcore.viewmodel

import java.util.TreeMap
import org.joda.time.LocalDate

data class CalendarDataState(
    val sexDates: List<LocalDate> = listOf(),
    val noteDates: List<LocalDate> = listOf(),
    val periods: Map<LocalDate, LocalDate> = TreeMap(),
    val periodPredictions: Map<LocalDate, LocalDate>,
    val fertilityPeriods: Map<LocalDate, LocalDate>,
    val ovulationDays: List<LocalDate>,
    val pregnancies: Map<LocalDate, LocalDate>,
    val weekIndicatorDates: Map<LocalDate, Int>,
    val editEnabled: Boolean = true,
    val editMode: Boolean,
    val tutorialCompleted: Boolean,
)
