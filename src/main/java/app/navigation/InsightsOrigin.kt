package app.navigation

/**
 * The content screen the subscription flow was opened from.
 */
enum class InsightsOrigin {
    LIBRARY,
    TIMELINE,
    CALENDAR
}
