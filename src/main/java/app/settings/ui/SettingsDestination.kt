package app.settings.ui

/**
 * Premium features the settings rows lead to; SettingsFragment.openSubscription maps each to the
 * subscription screen that sells it.
 */
enum class SettingsDestination { PD_REPORT, COACH }
