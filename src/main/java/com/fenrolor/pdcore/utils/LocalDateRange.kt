package com.fenrolor.pdcore.utils

import org.joda.time.LocalDate

/**
 * Lets a LocalDate range be iterated day by day, including both ends.
 */
class LocalDateRange(
    override val start: LocalDate,
    override val endInclusive: LocalDate
) : ClosedRange<LocalDate>, Iterable<LocalDate> {

    override fun iterator() = object : Iterator<LocalDate> {
        private var current = start

        // When start is after endInclusive, iteration yields nothing.
        override fun hasNext() = current <= endInclusive

        override fun next() = current.also { current = current.plusDays(1) }
    }
}
