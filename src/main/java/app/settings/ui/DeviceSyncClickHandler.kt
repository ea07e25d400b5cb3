package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper
import kotlin.Unit
import kotlin.jvm.functions.Function1

class DeviceSyncClickHandler(
    val fragment: SettingsFragment,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument other than a SettingsDeviceItem throws ClassCastException; which item was
        // tapped does not matter.
        p1 as SettingsDeviceItem
        val context = fragment.requireContext()
        DeviceNavigationHelper.tryToSync(context, DeviceSyncAnalyticsAction(fragment))
        return Unit
    }
}
