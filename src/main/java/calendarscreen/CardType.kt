package calendarscreen

/**
 * The entry dialogs the calendar's day section opens for the selected day.
 */
enum class CardType {
    Temperature,
    Weight,
    Mood,
    Note
}
