package app.settings.ui

import android.content.Context
import callbacks.FragmentCallback
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper
import kotlin.Unit
import kotlin.jvm.functions.Function0

class DevicePairClickHandler(
    val fragment: SettingsFragment,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // invoked.
        val context: Context = fragment.requireContext()
        DeviceNavigationHelper.tryToPair(context, FragmentCallback(fragment, 20))
        return Unit
    }
}
