package app.preferences

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenrolor.cherry.repository.model.TutorialCheckList
import com.squareup.moshi.Moshi

/**
 * Preferences kept on the device for the home screen; data tells the home screen whether to open
 * the tutorial (app.home.TutorialPreferenceHandler observes it once per home view). It is true only
 * while no tutorial check list is stored on this device; reading it true stores a fresh list, so
 * the tutorial opens once.
 */
class CachedPreferences(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi
) : ViewModel() {
    val data: LiveData<Boolean>
        get() {
            val stored = sharedPreferences.getString(TutorialCheckList.preferenceKey, null)
            val firstTime = TutorialCheckList.fromPreferenceValue(moshi, stored) == null
            if (firstTime) {
                sharedPreferences.edit().putString(TutorialCheckList.preferenceKey, TutorialCheckList().toJson(moshi)).apply()
            }
            return MutableLiveData(firstTime)
        }
}
