package app.onboarding

/**
 * This carries the message of a TriState.Error to the screen as a navigation event.
 */
class ErrorEvent(val message: String) : UiEvent()
