package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import kotlin.Unit
import kotlin.jvm.functions.Function0

class DeviceSyncAnalyticsAction(
    val fragment: SettingsFragment,
) : Function0<Any?> {
    /**
     * Requests a sync, then logs the sync-click event tagged with this fragment's class name.
     */
    override fun invoke(): Any? {
        fragment.deviceViewModel.updateSyncRequest()
        val analyticsProxy = fragment.analyticsProxy
        val key = PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_DEVICE_SYNC_CLICK.key
        analyticsProxy.sendPeriodCoreAnalyticsEvent(key, SettingsFragment::class.java.simpleName)
        return Unit
    }
}
