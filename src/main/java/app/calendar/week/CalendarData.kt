/*
 * Groups calendar inputs in val fields: three date lists, four LocalDate-to-LocalDate maps, and
 * one map from dates to untyped values.
 */
package app.calendar.week

import org.joda.time.LocalDate

class CalendarData(
    val sexDates: List<LocalDate>,
    val noteDates: List<LocalDate>,
    val periods: Map<LocalDate, LocalDate>,
    val periodPredictions: Map<LocalDate, LocalDate>,
    val fertilityPeriods: Map<LocalDate, LocalDate>,
    val ovulationDates: List<LocalDate>,
    val pregnancy: Map<LocalDate, LocalDate>,
    val weekIndicatorDates: Map<LocalDate, *>
)
