package app.calendar

import org.joda.time.LocalDate

/**
 * The ranges the week strip colors, each keyed by its start day with its end day as value.
 */
data class CalendarDecorations(
    val periods: Map<LocalDate, LocalDate>,
    val fertile: Map<LocalDate, LocalDate>
)
