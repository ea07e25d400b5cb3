package com.fenrolor.pdcore.features.device

import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType

class FenmeTixDeviceDetectedListener(private val activity: PairDeviceActivity) : Function1<List<Device>, Unit> {
    override fun invoke(devices: List<Device>) {
        // Only the first IVP device counts; with none, the activity stays open and no result is
        // set.
        val device = devices.find { it.deviceType() == DeviceType.IVP }
        if (device != null) {
            // Custom result code telling the caller an IVP device is already present
            activity.setResult(PairDeviceActivity.IVY_ADDED_REQUEST_CODE)
            activity.finish()
        }
    }
}
