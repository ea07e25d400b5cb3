/*
 * Boolean preference exposed as LiveData, reading the key with getBoolean and falling back to
 * defaultValue when it is absent.
 */
package com.fenrolor.pdcore.utils

import android.content.SharedPreferences

internal class SharedPreferenceBooleanLiveData(
    preferences: SharedPreferences,
    preferenceKey: String,
    private val defaultValue: Boolean
) : SharedPreferenceLiveData<Boolean>(preferences, preferenceKey) {

    override fun getValueFromPreferences(pref: SharedPreferences, key: String) =
        pref.getBoolean(key, defaultValue)
}
