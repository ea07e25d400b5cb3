/*
 * DeviceSyncClickHandler passes this to tryToSync as the callback. It records a sync request on
 * the fragment's device view model, then sends the sync-click analytics event.
 */
package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy

class DeviceSyncAnalyticsAction(
    val fragment: SettingsFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.deviceViewModel.updateSyncRequest()
        val analyticsProxy = fragment.analyticsProxy
        val key = PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_DEVICE_SYNC_CLICK.key
        // The screen name sent with the event is the fragment's simple class name,
        // "SettingsFragment".
        analyticsProxy.sendPeriodCoreAnalyticsEvent(key, SettingsFragment::class.java.simpleName)
    }
}
