/*
 * Contract for observing device data and renaming one device by id.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData

interface DeviceRepository {
    fun get(): LiveData<Any>
    fun updateDeviceName(deviceId: String, deviceName: String)
}
