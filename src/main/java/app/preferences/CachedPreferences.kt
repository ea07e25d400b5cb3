package app.preferences

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi

/**
 * Preferences kept on the device for the home screen; data tells the home screen whether to open
 * the tutorial (androidx.lifecycle.SwitchLambda kind 9 observes it).
 */
class CachedPreferences(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi
) : ViewModel() {
    val data = MutableLiveData<Boolean>()
}
