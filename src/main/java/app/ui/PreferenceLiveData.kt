/*
 * LiveData that mirrors one string preference. It loads the stored value when it gains observers
 * and listens for changes only while active. The listener publishes changes through the public
 * setValue.
 */
package app.ui

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class PreferenceLiveData(
    private val preferences: SharedPreferences,
    val preferenceKey: String
) : LiveData<String?>() {
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly.
     */
    private val listener = PreferenceChangeListener(this, 0)
    private var hasEmitted: Boolean = false
    override fun onActive() {
        // The cast means only StringPreferenceLiveData instances work; any other subclass throws
        // here.
        val storedValue = preferences.getString(preferenceKey, (this as StringPreferenceLiveData).defaultValue)
        // The first activation always emits, even a null value. Later activations emit only if the
        // value changed while inactive.
        if (hasEmitted.not() || storedValue != this.value) {
            this.setValue(storedValue)
            hasEmitted = true
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    // Public so that the change listener can publish new values.
    public override fun setValue(value: String?) {
        super.setValue(value)
    }
}
