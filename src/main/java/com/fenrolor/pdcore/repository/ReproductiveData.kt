/*
 * Snapshot of reproductive state as of `today`: the current cycle phase, periods and past
 * pregnancies as date-sorted maps, notes, pregnancies, the Predictions bundle and cycle
 * statistics. The usual lengths are always present, while the averages are nullable, so readers
 * must handle their absence.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Pregnancy

import java.util.TreeMap

import org.joda.time.LocalDate

data class ReproductiveData(
    val today: LocalDate,
    val cyclePhaseOnCurrentDate: CyclePhaseType,
    val periods: TreeMap<LocalDate, LocalDate>,
    val notesEvents: List<NotesEvent>,
    val pregnancies: List<Pregnancy>,
    val predictions: Predictions,
    val pastPregnancies: TreeMap<LocalDate, LocalDate>,
    val ongoingPregnancy: Pair<LocalDate, LocalDate>?,
    val maxCycleLength: Int,
    val usualCycleLength: Int,
    val usualPeriodLength: Int,
    val averageCycleLength: Int?,
    val averagePeriodLength: Int?,
    val showFertileDays: Boolean
)
