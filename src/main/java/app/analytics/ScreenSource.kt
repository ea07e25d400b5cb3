package app.analytics

/**
 * The main screen a "main_screen" event reports as its source; the names are sent as they are.
 */
enum class ScreenSource {
    coach,
    calendar,
    home,
    settings,
    cycle
}
