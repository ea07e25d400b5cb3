/*
 * Handles a tap on a settings device item by giving DeviceNavigationHelper.tryToSync the
 * fragment's context and a DeviceSyncAnalyticsAction to run.
 */
package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper

class DeviceSyncClickHandler(
    val fragment: SettingsFragment,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The cast fails for null or any other type; after that check the item is not used.
        p1 as SettingsDeviceItem
        val context = fragment.requireContext()
        DeviceNavigationHelper.tryToSync(context, DeviceSyncAnalyticsAction(fragment))
    }
}
