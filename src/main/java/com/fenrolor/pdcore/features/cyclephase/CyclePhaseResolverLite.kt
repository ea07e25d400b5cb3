/*
 * Picks the cycle phase for one date from recorded periods, predictions, past pregnancies,
 * ovulation days and fertile windows. The maps are keyed by start date, with end dates as values.
 * The checks run in a fixed order and the first match wins: post-partum, stale history, period,
 * predicted period, ovulation, fertile window, follicular, then luteal.
 */
package com.fenrolor.pdcore.features.cyclephase

import com.fenrolor.pdcore.features.segment.findSegment
import com.fenrolor.pdcore.utils.calculateCycleAndPeriodLength
import com.fenrolor.pdcore.utils.rangeTo
import java.util.NavigableMap
import java.util.TreeMap
import org.joda.time.Days
import org.joda.time.LocalDate

internal fun resolveCyclePhaseLite(
    date: LocalDate,
    today: LocalDate,
    periods: NavigableMap<LocalDate, LocalDate?>,
    periodPredictions: NavigableMap<LocalDate, LocalDate>,
    periodsAndPredictions: NavigableMap<LocalDate, LocalDate>,
    pastPregnancies: NavigableMap<LocalDate, LocalDate>,
    ovulationDays: List<LocalDate>,
    fertileDays: Map<LocalDate, LocalDate>
): CyclePhaseType {
    if (periodsAndPredictions.isEmpty() && pastPregnancies.isEmpty()) {
        return CyclePhaseType.NoData
    }

    val (averageCycleLength, _) = calculateCycleAndPeriodLength(periods)

    // --- Pregnancy ---
    /**
     * 1. <= 42 days = PostPartum
     * 2. > 42 days = PostPartumLimbo
     */
    val pregnancyPeriod = pastPregnancies.floorEntry(date)
    // Applies only when the latest pregnancy starting on or before date has ended on or before it.
    if (pregnancyPeriod?.value != null && pregnancyPeriod.value <= date) {
        // Uses the last period's end, or its start when the end is null. Post-partum is returned
        // only when no period falls after the pregnancy ended.
        val startOfLastPeriod = periods.floorEntry(date)?.value ?: periods.floorEntry(date)?.key

        // date - end of last pregnancy
        val pregnancyInterval = Days.daysBetween(pregnancyPeriod.value, date).days + 1
        // The interval counts both ends, so the day the pregnancy ended gives an interval of 1.
        if (startOfLastPeriod == null || startOfLastPeriod < pregnancyPeriod.value) {
            // 6 weeks
            return if (pregnancyInterval <= POST_PARTUM_DURATION) {
                CyclePhaseType.PostPartum
            } else {
                CyclePhaseType.PostPartumLimbo
            }
        }
    }

    val startOfLastPeriod = periods.floorKey(date)
    if (startOfLastPeriod != null) {
        val daysSinceLastPeriod: Int = Days.daysBetween(startOfLastPeriod, date).days + 1
        // Example: an average cycle of 28 gives a limit of 48. A date 48 days after the last
        // period start counts as 49, so it returns NoData.
        val maxDaysSinceLastPeriod = averageCycleLength + 10 + 10 // cycle length + 10 + 10 days
        if (daysSinceLastPeriod > maxDaysSinceLastPeriod) {
            return CyclePhaseType.NoData
        }
    }

    // Period uses also predicted periods
    val startOfLastPeriodOrPredicted = periodsAndPredictions.floorKey(date)
    // The search starts the day after date, so a period that starts on date itself is not taken as
    // the next one.
    val startOfNextPeriodOrPredicted = periodsAndPredictions.ceilingKey(date.plusDays(1))

    // Calculate PDG
    val fallbackStart = startOfLastPeriodOrPredicted ?: date
    // pdg is the first ovulation day in the range from the last period start (or date, when none
    // exists) to the next period start. It stays null when no next period is known.
    val pdg = startOfNextPeriodOrPredicted?.let { endOfLastPeriodOrPredicted ->
        ovulationDays.find { (fallbackStart..endOfLastPeriodOrPredicted).contains(it) }
    }

    // Check period
    val periodSegment = findSegment(date, periods, today)
    if (periodSegment != null) {
        return CyclePhaseType.Period
    }

    // If no past period or prediction => No Phase
    if (startOfLastPeriodOrPredicted == null) {
        return CyclePhaseType.NoData
    }

    // Check predicted period
    val predictedPeriodSegment = findSegment(date, TreeMap(periodPredictions), today.plusYears(100))
    if (predictedPeriodSegment != null) {
        // Check if we are past the estimated start of the period
        val realPeriodOrPredictedSegment = findSegment(date, periods, date)
        // The period is late only when today lies within the predicted segment (open-ended if it
        // has no end) and no recorded period covers date. Otherwise a predicted period reports
        // Period.
        if (today >= predictedPeriodSegment.first &&
            (predictedPeriodSegment.second == null || today <= predictedPeriodSegment.second!!) &&
            realPeriodOrPredictedSegment == null
        ) {
            return CyclePhaseType.PredictedPeriodLate
        }
        return CyclePhaseType.Period
    }

    // If there is no upcoming period => no cycle phase
    if (startOfNextPeriodOrPredicted == null) {
        return CyclePhaseType.NoData
    }


    // This check runs before the fertile-window check, so an ovulation day is never reported as
    // pre- or post-ovulation.
    if (ovulationDays.contains(date)) {
        return CyclePhaseType.FertileOvulation
    }

    // Fertile days
    val fertileDaySegment = findSegment(date, TreeMap(fertileDays), today.plusYears(100))
    if (fertileDaySegment != null) {
        // first throws NoSuchElementException when no ovulation day falls inside the matched
        // fertile window.
        val ovulationDay = ovulationDays.first {
            (fertileDaySegment.first..fertileDaySegment.second!!).contains(it)
        }
        return if (date < ovulationDay) {
            CyclePhaseType.FertilePreOvulation
        } else {
            CyclePhaseType.FertilePostOvulation
        }
    }

    // A date before the cycle's ovulation is follicular. A date on or after it, or one with no
    // ovulation found, falls through to Luteal.
    if (pdg != null && date < pdg) {
        return CyclePhaseType.Follicular
    }

    return CyclePhaseType.Luteal
}
