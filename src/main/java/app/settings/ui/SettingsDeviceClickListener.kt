/*
 * Routes taps on the device settings screen by an integer action code fixed at construction, so
 * one class serves every button. DeviceInfoBinder creates it with code 2 for the name and code 3
 * for the sync trigger.
 */
package app.settings.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.ui.settings.SettingsDeviceFragment
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper

class SettingsDeviceClickListener(
    val fragment: SettingsDeviceFragment,
    val actionType: Int,
) : View.OnClickListener {

    // 0: back, 1: unpair, 2: open device name screen, otherwise: sync
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            // The unpair request is only posted from the callback handed to tryToUnpair, not
            // directly from this branch.
            1 -> DeviceNavigationHelper.tryToUnpair(
                fragment.requireContext()
            ) { fragment.deviceViewModel.updateUnpairRequest() }
            2 -> {
                val deviceId =
                    SettingsDeviceFragmentArgs.fromBundle(fragment.requireArguments()).deviceId
                // The rename screen receives the same deviceId argument this fragment was opened
                // with.
                NavHostFragment.findNavController(fragment).navigate(EditDeviceNameDirections(deviceId))
            }
            else -> DeviceNavigationHelper.tryToSync(
                fragment.requireContext(),
                DeviceSyncAction(fragment)
            )
        }
    }
}
