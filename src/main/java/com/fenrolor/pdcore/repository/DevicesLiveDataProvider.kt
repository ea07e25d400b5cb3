/*
 * Builds the LiveData of the device documents for the current user. When Firestore reports no uid,
 * it returns an empty holder instead of querying.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.utils.QueryLiveDataNative

internal class DevicesLiveDataProvider(
    private val deviceRepository: DeviceRepositoryImpl
) : (String?) -> LiveData<*> {

    override fun invoke(uid: String?): LiveData<*> = if (deviceRepository.firestoreService.isUidAvailable()) {
        QueryLiveDataNative(
            deviceRepository.firestoreService.devicesDocument(),
            Device::class.java
        )
    } else {
        // Nothing here ever sets a value on this holder, so observers stay idle until a uid exists
        // and the provider is invoked again.
        MutableLiveData<Device>()
    }
}
