package app.onboarding

/**
 * This carries the message of a failed sign-in to the screen as a navigation event.
 */
class ErrorEvent(val message: String) : Answer()
