package app.home

import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.viewmodel.DeviceViewModel

/**
 * Records the sync request of the home promo card before the wearable app opens.
 */
class DeviceSyncClickAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        (fragment.deviceViewModelLazy.value as DeviceViewModel).updateSyncRequest()
    }
}
