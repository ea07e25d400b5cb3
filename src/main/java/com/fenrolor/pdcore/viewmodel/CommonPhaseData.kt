/*
 * Groups today's date with ordered date-to-date maps and lists of days into one immutable value.
 */
package com.fenrolor.pdcore.viewmodel

import java.util.NavigableMap
import java.util.TreeMap
import org.joda.time.LocalDate

data class CommonPhaseData(
    val today: LocalDate,
    val periods: TreeMap<LocalDate, LocalDate>,
    val pastPregnancies: TreeMap<LocalDate, LocalDate>,
    val periodPredictions: NavigableMap<LocalDate, LocalDate>,
    val periodsAndPredictions: TreeMap<LocalDate, LocalDate>,
    val ovulationDays: List<LocalDate>,
    val fertileDays: Map<LocalDate, LocalDate>,
)
