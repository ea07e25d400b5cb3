/*
 * Nullable String preference exposed as LiveData, reading with getString, which returns
 * defaultValue, possibly null, when the key is absent.
 */
package com.fenrolor.pdcore.utils

import android.content.SharedPreferences

internal class SharedPreferenceStringLiveData(
    preferences: SharedPreferences,
    preferenceKey: String,
    private val defaultValue: String?
) : SharedPreferenceLiveData<String?>(preferences, preferenceKey) {

    override fun getValueFromPreferences(pref: SharedPreferences, key: String) =
        pref.getString(key, defaultValue)
}
