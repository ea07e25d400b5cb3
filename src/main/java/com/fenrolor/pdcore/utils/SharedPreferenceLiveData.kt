/*
 * Base LiveData that mirrors one SharedPreferences key. Subclasses supply the typed read, while
 * this class re-reads the key on activation and listens for changes only while observed.
 */
package com.fenrolor.pdcore.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

internal abstract class SharedPreferenceLiveData<T>(
    private val preferences: SharedPreferences,
    private val preferenceKey: String
) : LiveData<T>() {

    private var initialized = false

    internal abstract fun getValueFromPreferences(pref: SharedPreferences, key: String): T

    override fun onActive() {
        val value = getValueFromPreferences(preferences, preferenceKey)
        // On reactivation the value is set only if the stored value changed while inactive, which
        // avoids a redundant emission.
        if (!initialized || value != this.value) {
            this.value = value
            initialized = true
        }

        preferences.registerOnSharedPreferenceChangeListener(observer)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(observer)
    }

    private val observer =
        SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
            if (changedKey == preferenceKey) {
                this.value = getValueFromPreferences(prefs, changedKey)
            }
        }
}
