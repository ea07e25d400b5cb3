package app.calendar

/**
 * What a day of the week strip shows: a period day, a fertile day or neither.
 */
enum class DayType {
    PERIOD,
    FERTILE,
    REGULAR
}
