package app.calendar2

/**
 * Fertility probability of the day selected in the calendar, from its cycle phase: fertile days
 * are HIGH, follicular days MEDIUM, luteal, period and late-period days LOW.
 */
enum class FertilityProbability {
    HIGH,
    MEDIUM,
    LOW
}
