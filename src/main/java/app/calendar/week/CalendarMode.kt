package app.calendar.week

/**
 * How the full calendar is shown: View shows periods, predictions and fertile days; Edit lets the
 * user select and change periods.
 */
enum class CalendarMode {
    View,
    Edit,
}
