package app.prefs

import android.content.SharedPreferences

/**
 * The content library's preferences ("content_prefs"), one shared instance from coreModule.
 */
class PreferencesStore(private val preferences: SharedPreferences)
