/*
 * Date helpers built on Joda-Time. They cover ISO yyyy-MM-dd formatting, inclusive day ranges via
 * `..`, alternate-day sampling, same-day comparison, and lenient parsing of loosely typed values
 * into LocalDate.
 */
package com.fenrolor.pdcore.utils

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

val isoFormatter = ISODateTimeFormat.date()

fun LocalDate.isoFormat() = toString(isoFormatter)
fun DateTime.isoFormat() = toString(isoFormatter)

fun everySecondDayIn(start: LocalDate, end: LocalDate): List<LocalDate> {
    // The range includes both ends, so five consecutive days yield the first, third and fifth.
    return (start..end).filterIndexed { index: Int, _ -> index % 2 == 0 }
}

fun isSameDay(date1: LocalDate, date2: LocalDate): Boolean {
    return date1.year == date2.year && date1.dayOfYear == date2.dayOfYear
}

operator fun LocalDate.rangeTo(other: LocalDate): LocalDateRange {
    return LocalDateRange(this, other)
}

/**
 * Returns null for any non-String value and for text that neither parse accepts.
 */
fun safeDateParse(value: Any): LocalDate? {
    return (value as? String)
        ?.replace("/", "-") // parse MM/dd/yyyy format
        ?.replace(" ", "-") // parse MM dd yyyy format
        ?.let {
            try {
                // ISO parsing runs first, so a string that is already ISO needs no pattern. A
                // month-first string with slashes or spaces has been turned into dashes, fails
                // here, and is handled by the fallback pattern.
                LocalDate(it)
            } catch (e: IllegalArgumentException) {
                try {
                    LocalDate.parse(it, DateTimeFormat.forPattern("MM-dd-YYYY"))
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
}
