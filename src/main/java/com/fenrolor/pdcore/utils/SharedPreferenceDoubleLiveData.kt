/*
 * Exposes a nullable Double preference that is stored as a Float.
 */
package com.fenrolor.pdcore.utils

import android.content.SharedPreferences

internal class SharedPreferenceDoubleLiveData(
    preferences: SharedPreferences,
    preferenceKey: String,
    private val defaultValue: Double?
) : SharedPreferenceLiveData<Double?>(preferences, preferenceKey) {

    override fun getValueFromPreferences(pref: SharedPreferences, key: String): Double? {
        // A missing key, or a stored NaN, yields defaultValue; any other value is widened from
        // Float.
        val value = pref.getFloat(key, Float.NaN)
        return if (value.isNaN()) defaultValue else value.toDouble()
    }
}
