/*
 * Turns periods into median cycle and period lengths, forecasts, ovulation days and fertile
 * windows. Periods are kept as a map from start date to end date, with a null end marking a period
 * in progress. Each function depends on the map being sorted by start. calculatePeriodPredictions
 * forecasts from the medians, and mergePeriodsAndPredictions lays recorded periods over those
 * forecasts. The merged map feeds calculateOvulationDays and then calculateFertileDays.
 */
package com.fenrolor.pdcore.utils

import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.NavigableMap
import java.util.TreeMap

private const val DEFAULT_CYCLE_LENGTH = 28
private const val DEFAULT_PERIOD_LENGTH = 5
private const val PERIOD_LENGTH_LOWER_BOUND = 2
private const val PERIOD_LENGTH_UPPER_BOUND = 14
private const val CYCLE_LENGTH_LOWER_BOUND = 15
private const val CYCLE_LENGTH_UPPER_BOUND = 40
private const val OVULAR_CYCLE_MIN_LENGTH = 21
private const val OVULAR_CYCLE_MAX_LENGTH = 35
private const val OVULATION_DAY_OFFSET = 14
private const val DEFAULT_NUMBER_OF_PREDICTIONS = 12
private const val FERTILE_END_DAY_OFFSET = 1
private const val TOTAL_FERTILE_DAYS = 7

/**
 * Read by the sanitizer: an open period is closed automatically once its expected end is at least
 * this many days before today.
 */
const val PERIOD_AUTO_CLOSING_THRESHOLD = 5

/**
 * If data is missing, or a median falls outside 15–40 days for cycles or 2–14 for periods, the
 * value falls back to 28 or 5, so both values are always set.
 */
fun calculateCycleAndPeriodLength(periods: NavigableMap<LocalDate, LocalDate?>): Pair<Int, Int> {
    // calculate average length of all cycles
    // and all periods
    val cyclesLengths = mutableListOf<Int>()
    val periodLengths = mutableListOf<Int>()
    var lastPeriodStart: LocalDate? = null

    for ((start: LocalDate, end: LocalDate?) in periods.entries) {
        if (lastPeriodStart != null) {
            // A cycle spans two consecutive starts, so Jan 1 followed by Jan 29 gives 28; the
            // final period starts no counted cycle.
            val cycleLength = Days.daysBetween(lastPeriodStart, start).days
            cyclesLengths.add(cycleLength)
        }

        lastPeriodStart = start
        if (end != null) {
            // Counted inclusively, so Mar 1 to Mar 5 is 5 days; open periods add nothing.
            val periodLength = Days.daysBetween(start, end).days + 1
            periodLengths.add(periodLength)
        }
    }

    // Check if current data is within acceptable range
    val averageCycleLength = if (cyclesLengths.isEmpty()) {
        DEFAULT_CYCLE_LENGTH
    } else {
        median(cyclesLengths)
            .takeIf { it in CYCLE_LENGTH_LOWER_BOUND..CYCLE_LENGTH_UPPER_BOUND } ?: DEFAULT_CYCLE_LENGTH
    }

    // Check if current data is within acceptable range
    val averagePeriodLength = if (periodLengths.isEmpty()) {
        DEFAULT_PERIOD_LENGTH
        // If the period length is not shorter than the cycle length, default period length will be used
    } else {
        median(periodLengths)
            .takeIf { it in PERIOD_LENGTH_LOWER_BOUND..PERIOD_LENGTH_UPPER_BOUND && it < averageCycleLength }
            ?: DEFAULT_PERIOD_LENGTH
    }

    return Pair(averageCycleLength, averagePeriodLength)
}

/**
 * Applies no bounds or defaults: cycles longer than maxCycleLength count as maxCycleLength, and
 * each member of the pair is null when nothing was measured.
 */
fun calculateAverageCycleAndPeriodLength(
    periods: NavigableMap<LocalDate, LocalDate?>,
    maxCycleLength: Int
): Pair<Int?, Int?> {
    // calculate average length of all cycles
    // and all periods
    val cyclesLengths = mutableListOf<Int>()
    val periodLengths = mutableListOf<Int>()
    var lastPeriodStart: LocalDate? = null

    for ((start: LocalDate, end: LocalDate?) in periods.entries) {
        if (lastPeriodStart != null) {
            val cycleLength = Days.daysBetween(lastPeriodStart, start).days
            // Cap cycles that are longer than the maximum cycle length

            if (cycleLength > maxCycleLength) {
                cyclesLengths.add(maxCycleLength)
            } else {
                cyclesLengths.add(cycleLength)
            }
        }

        lastPeriodStart = start
        if (end != null) {
            val periodLength = Days.daysBetween(start, end).days + 1
            periodLengths.add(periodLength)
        }
    }

    val averageCycleLength = if (cyclesLengths.isEmpty()) {
        null
    } else {
        median(cyclesLengths)
    }

    val averagePeriodLength = if (periodLengths.isEmpty()) {
        null
    } else {
        median(periodLengths)
    }

    return Pair(averageCycleLength, averagePeriodLength)
}

/**
 * Forecasts up to numberOfPredictions periods, each one median cycle after the last; asking for
 * zero, or having no recorded periods, gives an empty map.
 */
fun calculatePeriodPredictions(
    periods: NavigableMap<LocalDate, LocalDate?>,
    numberOfPredictions: Int = DEFAULT_NUMBER_OF_PREDICTIONS
): NavigableMap<LocalDate, LocalDate?> {

    if (numberOfPredictions == 0) {
        return TreeMap()
    }

    val (cycleLength, periodLength) = calculateCycleAndPeriodLength(periods)
    val lastPeriod = periods.lastEntry() ?: return TreeMap()
    // An open last period is itself the first forecast and gets an expected end; a closed one
    // starting Mar 1 with a 28-day cycle leads to a forecast on Mar 29.
    val nextPeriodStart = if (lastPeriod.value == null) {
        lastPeriod.key
    } else {
        lastPeriod.key.plusDays(cycleLength)
    }

    val predictions = TreeMap<LocalDate, LocalDate?>()
    // Do-while because if next cycle is today or in the past it needs to be added

    var i = 0
    do {
        val periodStart = nextPeriodStart.plusDays(i * cycleLength)
        val periodEnd = periodStart.plusDays(periodLength - 1)
        // A forecast that ended before today, other than the open current period, is stored with a
        // null end and stops the loop, so an overdue period appears open with no forecasts after
        // it.
        if (periodEnd < LocalDate.now() && periodStart != lastPeriod.key) {
            predictions[periodStart] = null
            return predictions
        }

        predictions[periodStart] = periodEnd
        i++
    } while (predictions.size != numberOfPredictions)

    return predictions
}

/**
 * Starts from the forecasts, so recorded closed periods replace forecasts with the same start and
 * all other forecasts are kept.
 */
fun mergePeriodsAndPredictions(
    periods: NavigableMap<LocalDate, LocalDate?>,
    periodPredictions: NavigableMap<LocalDate, LocalDate?>,
    today: LocalDate
): TreeMap<LocalDate, LocalDate?> {
    val newPeriods = TreeMap(periodPredictions)
    val predictionsFromManualEntries = mutableMapOf<LocalDate, LocalDate>()

    for (period in periods) {
        if (period.value != null) {
            // Always add manually closed periods
            predictionsFromManualEntries[period.key] = period.value!!
        }
    }

    newPeriods.putAll(predictionsFromManualEntries)

    // if the current period is not complete, predict the end for today (so user has chance to correct it or cancel it)
    val currentPeriod = periods.lastEntry()
    if (currentPeriod != null && currentPeriod.value == null) {
        val currentPeriodStart = currentPeriod.key
        val predictionForStart = periodPredictions[currentPeriodStart]
        // The open current period ends today when the forecast for its start is missing, open, or
        // ended before today; otherwise the forecast end stays.
        if (predictionForStart == null || predictionForStart < today) {
            newPeriods[currentPeriodStart] = today
        }
    }
    return newPeriods
}

/**
 * Uses the latest period starting strictly before date, and returns null when that period is open.
 * The count is not inclusive, so Mar 1 to Mar 5 gives 4.
 */
fun lastPeriodLength(periods: NavigableMap<LocalDate, LocalDate?>, date: LocalDate): Int? {
    val lastPeriod = periods.lowerEntry(date) ?: return null
    val end = lastPeriod.value ?: return null
    val start = lastPeriod.key
    return Days.daysBetween(start, end).days
}

/**
 * Returns the days between the two latest starts on or before date, so Jan 1 and Jan 29 give 28;
 * with fewer than two starts it returns null.
 */
fun lastCycleLength(periods: NavigableMap<LocalDate, LocalDate?>, date: LocalDate): Int? {
    val lastTwoPeriods = periods.navigableKeySet().headSet(date, true)
        .toList()
        .takeLast(2) // only use last 2 periods
    if (lastTwoPeriods.size < 2) {
        return null
    }
    return Days.daysBetween(lastTwoPeriods.first(), lastTwoPeriods.get(1)).days
}

/**
 * True when the period starting on or before date is still open or ends on or after date.
 */
fun isDateInPeriodSegment(date: LocalDate, periods: NavigableMap<LocalDate, LocalDate?>): Boolean {
    val entry = periods.floorEntry(date) ?: return false
    val (start: LocalDate, end: LocalDate?) = entry
    return end == null || date <= end
}

fun calculateOvulationDays(periodsAndPredictions: NavigableMap<LocalDate, LocalDate?>): List<LocalDate> {
    val cycleRanges = TreeMap<LocalDate, LocalDate>().apply {
        var lastCycleStartDate: LocalDate? = null
        for ((periodStartDate, _) in periodsAndPredictions.entries) {
            if (lastCycleStartDate != null) {
                this[lastCycleStartDate] = periodStartDate
            }
            lastCycleStartDate = periodStartDate
        }
    }

    // Only cycles of 21 to 35 days count, and the last entry opens no cycle. Ovulation falls 14
    // days before the next start, so a Jan 1 to Jan 29 cycle gives Jan 15.
    val filteredOvulationDays = cycleRanges
        .filter { (cycleStart, cycleEnd) -> isOvularCycle(cycleStart, cycleEnd) }
        .values
        .mapNotNull { cycleEnd ->
            val ovulationDate = cycleEnd.minusDays(OVULATION_DAY_OFFSET)
            // Exclude all possible ovulation dates that are in period segments
            if (isDateInPeriodSegment(ovulationDate, periodsAndPredictions)) {
                null
            } else {
                ovulationDate
            }
        }

    return filteredOvulationDays
}

private fun isOvularCycle(start: LocalDate, end: LocalDate): Boolean {
    val cycleLength = Days.daysBetween(start, end).days
    return cycleLength in OVULAR_CYCLE_MIN_LENGTH..OVULAR_CYCLE_MAX_LENGTH
}

/**
 * Each window ends the day after ovulation and spans 7 days inclusive, so ovulation on Jan 15
 * gives Jan 10 to Jan 16, keyed by the window start.
 */
fun calculateFertileDays(
    ovulationDays: List<LocalDate>,
    periodsAndPredictions: NavigableMap<LocalDate, LocalDate?>
): Map<LocalDate, LocalDate> {
    return ovulationDays.map { ovulationDay ->
        val ovulationDayPlusOne = ovulationDay.plusDays(FERTILE_END_DAY_OFFSET)
        var fertileDayStart = ovulationDayPlusOne.minusDays(TOTAL_FERTILE_DAYS - 1)

        // When the period on or before the window start is still running that day, the window
        // instead starts the day after that period ends.
        periodsAndPredictions.floorEntry(fertileDayStart)?.value?.let { potentialPreviousEndDay ->
            if (potentialPreviousEndDay >= fertileDayStart) {
                // Make sure there is no period date in fertile window. If there are, set prediction after latest period's end
                fertileDayStart = potentialPreviousEndDay.plusDays(FERTILE_END_DAY_OFFSET)
            }
        }
        fertileDayStart to ovulationDayPlusOne
    }.toMap()
}

/**
 * An end date equal to today is cleared, which reopens the period.
 */
fun disallowEndOnToday(periods: List<Period>, today: LocalDate): List<Period> = periods.map { period ->
    val newEnded = period.endedOn?.takeIf { it != today }
    Period(startedOn = period.startedOn, endedOn = newEnded)
}
