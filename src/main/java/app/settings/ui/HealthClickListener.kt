/*
 * Routes taps on the health and tracking screen by action code: 0 goes back, 1 and 2 navigate by
 * fixed action IDs, and any other code opens the pregnancy screen.
 */
package app.settings.ui

import android.view.View
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

class HealthClickListener(val fragment: HealthAndTrackingFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            1 -> {
                // symptoms settings
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363241))
            }
            2 -> {
                // hormonal contraception
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363223))
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here and starts the pregnancy activity in
                // PAST mode.
                PregnancyActivity.startFor(fragment.requireContext(), PregnancyActivity.Mode.PAST)
            }
        }

    }
}
