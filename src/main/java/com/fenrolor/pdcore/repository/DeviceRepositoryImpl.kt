package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.c

class DeviceRepositoryImpl(
        internal val firestoreService: FirestoreService
) : DeviceRepository {

    override fun get(): LiveData<Any> {
        // Each call builds new LiveData objects, so repeated calls share no state.
        val authLiveData = AuthLiveData()
        val wrappedAuthLiveData = DevicesLiveDataProvider(this)
        return authLiveData.c(wrappedAuthLiveData)
    }

    override fun updateDeviceName(deviceId: String, deviceName: String) {
        firestoreService.deviceDocument(deviceId).h(deviceName, "name")
    }
}
