/*
 * Passed to DeviceNavigationHelper.tryToSync as the action to run; it requests a sync from the
 * device view model, then logs the sync-click event tagged with the fragment's class name.
 */
package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsDeviceFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy

class DeviceSyncAction(
    val fragment: SettingsDeviceFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.deviceViewModel.updateSyncRequest()

        fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
            PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_DEVICE_SYNC_CLICK.key,
            SettingsDeviceFragment::class.java.simpleName
        )
    }
}
