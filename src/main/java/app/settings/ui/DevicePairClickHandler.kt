/*
 * Starts device pairing from the settings screen. It hands DeviceNavigationHelper.tryToPair the
 * fragment's context and a callback that updates the fragment's device view model and sends an
 * analytics event.
 */
package app.settings.ui

import android.content.Context
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper

class DevicePairClickHandler(
    val fragment: SettingsFragment,
) : Function0<Unit> {
    override fun invoke() {
        // requireContext throws if the fragment is not attached, so this click action must run
        // only while the fragment is attached.
        val context: Context = fragment.requireContext()
        // Like the sync click: records the pair request, then logs the pair-click event.
        DeviceNavigationHelper.tryToPair(context) {
            fragment.deviceViewModel.updatePairRequest()
            fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
                PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_DEVICE_PAIR_CLICK.key,
                SettingsFragment::class.java.simpleName
            )
        }
    }
}
