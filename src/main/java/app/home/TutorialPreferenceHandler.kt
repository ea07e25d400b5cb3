package app.home

import android.content.Intent
import androidx.lifecycle.LiveData
import app.ui.onboarding.PreferencesViewModel
import com.fenrolor.cherry.repository.model.isSeenFenmeTixTutorial
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.tutorial.TutorialActivity

/**
 * Observes CachedPreferences.data once: true opens the tutorial; false only asks for the wearable
 * tutorial if it has not been seen yet.
 */
class TutorialPreferenceHandler(
    private val fragment: HomeFragment,
    private val source: LiveData<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value!!) {
            val context = fragment.requireContext()
            context.startActivity(Intent(context, TutorialActivity::class.java))
        } else {
            val viewModel = fragment.preferencesViewModelLazy.value as PreferencesViewModel
            if (!viewModel.preferences.isSeenFenmeTixTutorial) {
                viewModel.showTutorial.postValue(true)
            }
        }
        source.removeObservers(fragment.viewLifecycleOwner)
    }
}
