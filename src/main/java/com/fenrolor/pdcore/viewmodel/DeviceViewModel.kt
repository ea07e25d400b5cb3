/*
 * ViewModel that forwards device listing and renaming to DeviceRepository, and pair, sync and
 * unpair requests to UserLocalDocumentRepository, adding no logic or state of its own.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.ViewModel
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.UserLocalDocumentRepository

class DeviceViewModel(
    private val deviceRepository: DeviceRepository,
    private val userLocalDocumentRepository: UserLocalDocumentRepository
) : ViewModel() {

    /**
     * The custom getter calls deviceRepository.get() on every access rather than holding one
     * result.
     */
    val devices
        get() = deviceRepository.get()

    fun removePairAndSyncRequest() = userLocalDocumentRepository.removePairAndSyncRequest()
    fun updateDeviceName(deviceId: String, deviceName: String) {
        deviceRepository.updateDeviceName(deviceId, deviceName)
    }
    fun updatePairRequest() = userLocalDocumentRepository.updatePairRequest()
    fun updateSyncRequest() = userLocalDocumentRepository.updateSyncRequest()
    fun updateUnpairRequest() = userLocalDocumentRepository.updateUnpairRequest()
}
