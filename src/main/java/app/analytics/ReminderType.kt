package app.analytics

/**
 * The reminder a notification came from; the names are sent as they are written.
 */
enum class ReminderType {
    periodStart,
    fertileWindowStart
}
