/*
 * Cleans a list of periods before use. sanitizePeriods drops future starts, moves ends back before
 * today and keeps one period per start date. It then merges touching or overlapping periods again
 * and again until a pass changes nothing. Overlaps are resolved in start order, one neighbour per
 * pass, which is why the merge repeats. An open period ends the walk and may be closed
 * automatically using the median period length.
 */
package com.fenrolor.pdcore.utils

import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.LocalDate
import java.util.TreeMap

/**
 * Starts after today are dropped. An end on or after today becomes yesterday, but never falls
 * before the start, so a period that started today ends today.
 */
private fun sanitizeDatesInFuture(periods: List<Period>, today: LocalDate): List<Period> {
    return periods
        .filter { it.startedOn < today.plusDays(1) }
        .map { period ->
            val endDate = period.endedOn
                ?.let { if (it >= today) maxOf(today.minusDays(1), period.startedOn) else it }
            Period(period.startedOn, endDate)
        }
}

/**
 * When starts repeat, the latest end is kept; an open duplicate never replaces a known end, but a
 * known end replaces an open one.
 */
private fun sanitizePeriodsStartingAtSameDay(periods: List<Period>): List<Period> {
    val sanitizedPeriods = TreeMap<LocalDate, LocalDate?>()
    periods.forEach { period ->
        val start = period.startedOn
        val end = period.endedOn
        if (sanitizedPeriods.containsKey(start)) {
            if (end != null) {
                when (sanitizedPeriods[start]) {
                    null -> sanitizedPeriods[start] = end
                    else -> if (sanitizedPeriods[start]!!.isBefore(end)) {
                        sanitizedPeriods[start] = end
                    }
                }
            }
        } else {
            sanitizedPeriods[start] = end
        }
    }

    return sanitizedPeriods.map { Period(it.key, it.value) }
}

// Closes a current period at its expected end once that end lies at least
// PERIOD_AUTO_CLOSING_THRESHOLD days before today, otherwise leaves it open
private fun autoCloseIfNecessary(
    periods: List<Period>,
    today: LocalDate,
    startedOn: LocalDate
): LocalDate? {
    val segments = periods
        .map { period ->
            val (start, end) = period.startedOn to period.endedOn
            start to end
        }
        .toMap()
        .let {
            TreeMap<LocalDate, LocalDate?>(it)
        }
    val periodLength = calculateCycleAndPeriodLength(segments).second
    // With a median of 5 days, a period starting Mar 1 ends Mar 5 and is closed from Mar 10
    // onward.
    val endedOn = startedOn.plusDays(periodLength - 1)
    return if (endedOn.plusDays(PERIOD_AUTO_CLOSING_THRESHOLD).isAfter(today)) {
        return null
    } else {
        endedOn
    }
}

private fun sanitizeOverlappingPeriods(
    periods: List<Period>,
    today: LocalDate,
    minimumDistance: Int = 1
): List<Period> {
    val segments = periods
        .map { period ->
            val (start, end) = period.startedOn to period.endedOn
            start to end
        }
        .toMap()
        .let {
            TreeMap<LocalDate, LocalDate?>(it)
        }

    val sanitizedSegments = TreeMap<LocalDate, LocalDate?>()

    // Walks segments from the earliest start and moves each result into sanitizedSegments; an open
    // segment stops the walk, and any later segments are discarded.
    while (segments.isNotEmpty()) {
        val startFrom = segments.firstKey()
        val endUntil = segments[startFrom]

        if (endUntil == null) {
            // Current period
            val autoClosedDate = autoCloseIfNecessary(periods, today, startFrom)
            sanitizedSegments[startFrom] = autoClosedDate
            segments.clear()
        } else {
            // Fill maximum conflicts starting from current pair
            val potentialConflict = segments.ceilingKey(startFrom.plusDays(1))
            // The next start merges into this segment when it falls within minimumDistance days
            // after the end, so Mar 1–Mar 5 and Mar 6–Mar 8 become Mar 1–Mar 8. If the absorbed
            // segment is open, the result stays open.
            val actualEnd =
                if (potentialConflict != null && potentialConflict.minusDays(minimumDistance) <= endUntil) {
                    val end = segments[potentialConflict]
                    segments.remove(potentialConflict)
                    end?.let { listOf(it, endUntil).maxWithOrNull { next, end1 -> next.compareTo(end1) } }
                } else {
                    endUntil
                }
            sanitizedSegments[startFrom] = actualEnd
        }

        // Remove element if still exists
        if (segments.containsKey(startFrom)) {
            segments.remove(startFrom)
        }
    }

    return sanitizedSegments.map { Period(it.key, it.value) }
}

/**
 * Passes repeat until one returns a list equal to its input, because each pass merges at most one
 * neighbour into each segment.
 */
fun List<Period>.sanitizePeriods(today: LocalDate): List<Period> {
    val sanitizedDatesInFutureSegments = sanitizeDatesInFuture(this, today)
    var sanitizedInitialOverlapSegments = sanitizePeriodsStartingAtSameDay(sanitizedDatesInFutureSegments)
    var isSanitizationReady = false

    while (!isSanitizationReady) {
        val singleOverlapSanitizationResult = sanitizeOverlappingPeriods(sanitizedInitialOverlapSegments, today)
        isSanitizationReady = singleOverlapSanitizationResult == sanitizedInitialOverlapSegments
        sanitizedInitialOverlapSegments = singleOverlapSanitizationResult
    }
    return sanitizedInitialOverlapSegments
}
