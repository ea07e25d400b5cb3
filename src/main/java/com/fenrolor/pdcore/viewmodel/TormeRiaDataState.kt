/*
 * Holds the two shapes of cycle screen state: NoCycles keeps only the pregnancy flag and days
 * without data, while Cycles splits cycle info into future, current and past, with optional
 * averages, period ranges and a fertility flag.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.utils.Info
import org.joda.time.LocalDate

sealed class TormeRiaDataState {

    data class NoCycles(
        val ongoingPregnancy: Boolean,
        val daysWithoutData: Int
    ) : TormeRiaDataState()

    data class Cycles(
        val ongoingPregnancy: Boolean,
        val usualCycleLength: Int,
        val futureCycles: List<Info>,
        val currentCycle: Info,
        val pastCycles: List<Info>,
        val averageCycleLength: Int?,
        val averagePeriodLength: Int?,
        val periods: List<Pair<LocalDate, LocalDate>> = emptyList(),
        val withFertility: Boolean
    ) : TormeRiaDataState()
}
