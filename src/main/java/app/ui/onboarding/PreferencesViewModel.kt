package app.ui.onboarding

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Home's view of the app preferences: showTutorial asks for the wearable tutorial; flag is what
 * the home content check reads of it.
 */
class PreferencesViewModel(val preferences: SharedPreferences) : ViewModel() {
    val showTutorial = MutableLiveData(false)
    val flag: LiveData<Boolean> = showTutorial
}
