package app.settings.ui

import android.view.View
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation

/**
 * Action 0 goes back, 1 opens symptoms and 2 opens hormonal contraception. Any other value opens
 * the pregnancy screen in PAST mode.
 */
class HealthClickListener(val fragment: HealthAndTrackingFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> FragmentNavigation.findNavController(fragment).navigateUp()
            1 -> {
                // symptoms settings
                fragment.safeNavigateFromNavController(ActionIdDirections(2131363241))
            }
            2 -> {
                // hormonal contraception
                fragment.safeNavigateFromNavController(ActionIdDirections(2131363223))
            }
            else -> {
                PregnancyActivity.startFor(fragment.requireContext(), PregnancyActivity.Mode.PAST)
            }
        }

    }
}
