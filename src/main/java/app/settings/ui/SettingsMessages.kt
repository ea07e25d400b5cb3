package app.settings.ui

/**
 * A message the settings tab shows in a dialog (SettingsFragmentLambda kind 1): one of the preset
 * texts, or the error's own text.
 */
interface SettingsMessage

/** FIRST: there is no internet connection; SECOND: the request failed without a message of its own. */
enum class PresetMessage : SettingsMessage { FIRST, SECOND }

class CustomMessage(val text: String) : SettingsMessage
