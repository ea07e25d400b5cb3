/*
 * Shared-preferences listener whose kind picks its behaviour: kind 0 pushes the new string value
 * of the watched key into its PreferenceLiveData, and any other kind ignores changes.
 */
package app.ui

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class PreferenceChangeListener(
        val liveData: LiveData<*>,
        val kind: Int,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        when (kind) {
            0 -> {
                // Kind 0 assumes the live data is a StringPreferenceLiveData; any other type
                // throws ClassCastException.
                val preferenceLiveData = liveData as PreferenceLiveData
                // Changes to other keys are ignored, and a null key never matches because
                // preferenceKey is non-null.
                if (key == preferenceLiveData.preferenceKey) {
                    val stringPreferenceLiveData = preferenceLiveData as StringPreferenceLiveData
                    // A removed key reads back as the default value.
                    preferenceLiveData.setValue(preferences!!.getString(key!!, stringPreferenceLiveData.defaultValue))
                }
            }
            // The other kind was SharedPreferenceLiveData's listener, which that class now holds itself.
            else -> Unit
        }
    }
}
