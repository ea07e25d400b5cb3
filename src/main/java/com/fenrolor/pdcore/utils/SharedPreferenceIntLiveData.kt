/*
 * Int preference exposed as LiveData, reading the key with getInt and using defaultValue when the
 * key is absent.
 */
package com.fenrolor.pdcore.utils

import android.content.SharedPreferences

internal class SharedPreferenceIntLiveData(
    preferences: SharedPreferences,
    preferenceKey: String,
    private val defaultValue: Int
) : SharedPreferenceLiveData<Int>(preferences, preferenceKey) {

    override fun getValueFromPreferences(pref: SharedPreferences, key: String) =
        pref.getInt(key, defaultValue)
}
