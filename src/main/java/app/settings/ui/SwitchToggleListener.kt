/*
 * Flips a health and tracking switch on tap and saves its new state to the reproductive health
 * view model: code 0 drives the fertile days switch, and any other code drives mlSwitch through
 * setUseMl.
 */
package app.settings.ui

import android.view.View
import app.layoutbinding.HealthAndTrackingBinding
import com.fenrolor.cherry.ui.settings.HealthAndTrackingFragment
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel

class SwitchToggleListener(val binding: HealthAndTrackingBinding, val fragment: HealthAndTrackingFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The switch is toggled first, so the value read on the next line is the new state
                // passed to the view model.
                binding.fertileDaysSwitch.isChecked = !binding.fertileDaysSwitch.isChecked
                (fragment.reproductiveHealthViewModel.value as ReproductiveHealthViewModel).setShowFertileDays(binding.fertileDaysSwitch.isChecked)
            }
            else -> {
                binding.mlSwitch.isChecked = !binding.mlSwitch.isChecked
                (fragment.reproductiveHealthViewModel.value as ReproductiveHealthViewModel).setUseMl(binding.mlSwitch.isChecked)
            }
        }
    }
}
