/*
 * Builds the cycle and period statistics shown on the analysis screen. analysisInfo combines the
 * user profile with the inherited dataState. Only a Cycles state produces data, and every other
 * state maps to null. In that case the most recent cycles are passed to toDataState together with
 * the periods. toDataState counts durations, finds extremes, gets averages from the utility
 * functions and produces two graph series, cycle first and then period.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.utils.Info
import com.fenrolor.pdcore.utils.calculateAverageCycleAndPeriodLength
import com.fenrolor.pdcore.utils.calculateCycleAndPeriodLength
import com.fenrolor.pdcore.utils.combineLatestNullable
import com.fenrolor.pdcore.utils.toTreeMap
import kotlin.Pair
import org.joda.time.Days
import org.joda.time.LocalDate

class AnalysisViewModel(
    centralDataSource: CentralDataSource,
    periodRepository: PeriodRepository,
    settingsRepository: SettingsRepository,
    userInfoRepository: UserInfoRepository,
    userProfileRepository: UserProfileRepository,
    cacheRepository: CacheRepository
) : TormeRiaViewModel(
    centralDataSource,
    settingsRepository,
    userProfileRepository,
    periodRepository,
    userInfoRepository,
    cacheRepository
) {
    /**
     * Gives the gap in whole days, which excludes the end day. Callers add 1 when they need an
     * inclusive length: 1 Jan to 5 Jan gives 4, then 5.
     */
    private fun daysBetween(start: LocalDate, end: LocalDate) = Days.daysBetween(start, end).days

    val analysisInfo: LiveData<AnalysisDataState?> = combineLatestNullable(
        userProfileRepository.getUserProfile(),
        dataState
    ) { profile, state ->
        when (state) {
            is TormeRiaDataState.Cycles -> {
                // Sorting before takeLast keeps the latest DESIRED_CYCLE_COUNT cycles, in
                // chronological order, and drops every non-Cycle Info.
                val cycles =
                    state.pastCycles.filterIsInstance<Info.Cycle>().sortedBy { it.start }.takeLast(DESIRED_CYCLE_COUNT)
                toDataState(
                    cycles,
                    state.periods,
                    profile?.subscriptionStatus ?: false,
                    state.ongoingPregnancy
                )
            }
            else -> null
        }
    }

    internal fun toDataState(
        cycles: List<Info>,
        periods: List<Pair<LocalDate, LocalDate?>>,
        hasSubscription: Boolean,
        ongoingPregnancy: Boolean
    ): AnalysisDataState? {
        // Returning here also protects cycleGraph, whose it.last() would throw on an empty list.
        if (cycles.isEmpty()) return null

        // Periods without an end date, such as one still running, are left out, and the rest are
        // ordered by start date.
        val firstCompletePeriods = periods.mapNotNull {
            it.second?.let { end -> it.first to end }
        }.sortedBy {
            it.first
        }
        val last13Periods = firstCompletePeriods.takeLast(13)
        // The map is keyed by start date, so when two periods share a start date, toMap keeps the
        // later one.
        val last13PeriodsMap = last13Periods.toMap().toTreeMap()

        val (avgCycleL, avgPeriodL) = calculateAverageCycleAndPeriodLength(
            last13PeriodsMap, calculateCycleAndPeriodLength(last13PeriodsMap).first.toInt() + 6 + 13
        )
        // Counts, extremes and the period graph use at most the 12 newest of the 13 periods.
        val last12Periods = last13Periods.takeLast(12)
        // The test uses the exclusive gap. 1 Jan to 8 Jan gives 7, which is not over
        // PERIOD_DURATION, so only inclusive lengths of 9 or more days count here.
        val periodsLonger = last12Periods.filter { daysBetween(it.first, it.second) > PERIOD_DURATION }
        val periodsShorter = last12Periods - periodsLonger.toSet()
        val longestPeriod = last12Periods.maxByOrNull { daysBetween(it.first, it.second) }
            ?.let { daysBetween(it.first, it.second) + 1 }

        val shortestPeriod = last12Periods.minByOrNull { daysBetween(it.first, it.second) }
            ?.let { daysBetween(it.first, it.second) + 1 }

        // Despite the name, this collects cycles whose gap is above 35 or below 21 days.
        // cyclesShorter then holds those with a gap from 21 to 35.
        val cyclesLonger =
            cycles.filter { daysBetween(it.start, it.end) > CYCLE_DURATION_MAX || daysBetween(it.start, it.end) < CYCLE_DURATION_MIN }
        val cyclesShorter = cycles - cyclesLonger.toSet()
        val longestCycle = cycles.maxByOrNull { daysBetween(it.start, it.end) }?.let { daysBetween(it.start, it.end) + 1 }
        val shortestCycle = cycles.minByOrNull { daysBetween(it.start, it.end) }?.let { daysBetween(it.start, it.end) + 1 }

        // Each row is labelled like "03.03." and holds the inclusive length. The last, newest
        // label is highlighted.
        val cycleGraph =
            cycles.map { it.start.toString("dd.MM.") to (daysBetween(it.start, it.end) + 1) }.let {
                AnalysisGraphState(it, avgCycleL, it.last().first, GraphType.CYCLE)
            }

        val periodsArray = last12Periods.map { it.first.toString("dd.MM.") to daysBetween(it.first, it.second) + 1 }

        // When there are no completed periods, an empty series with a blank highlight is built,
        // avoiding last() on an empty list.
        val periodGraph =
            when (periodsArray.isNotEmpty()) {
                true -> AnalysisGraphState(periodsArray, avgPeriodL, periodsArray.last().first, GraphType.PERIOD)
                else -> AnalysisGraphState(emptyList(), avgPeriodL, "", GraphType.PERIOD)
            }

        // Missing extremes are reported as 0.
        return AnalysisDataState(
            shortestPeriod ?: 0,
            longestPeriod ?: 0,
            shortestCycle ?: 0,
            longestCycle ?: 0,
            avgCycleL,
            avgPeriodL,
            periodsShorter.size,
            periodsLonger.size,
            cyclesShorter.size,
            cyclesLonger.size,
            hasSubscription,
            listOf(cycleGraph, periodGraph),
            ongoingPregnancy
        )
    }


    companion object {
        /**
         * These thresholds are compared against exclusive day gaps, not inclusive lengths.
         */
        private const val PERIOD_DURATION = 7
        private const val CYCLE_DURATION_MIN = 21
        private const val CYCLE_DURATION_MAX = 35
        private const val DESIRED_CYCLE_COUNT = 12
    }
}
