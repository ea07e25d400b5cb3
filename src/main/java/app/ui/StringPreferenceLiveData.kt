/*
 * Concrete preference live data for string values, where a missing key reads as null.
 */
package app.ui

import android.content.SharedPreferences

class StringPreferenceLiveData(
    preferences: SharedPreferences,
    preferenceKey: String
) : PreferenceLiveData(preferences, preferenceKey) {
    val defaultValue: String? = null
}
