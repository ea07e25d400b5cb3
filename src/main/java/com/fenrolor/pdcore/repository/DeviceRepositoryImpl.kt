/*
 * Gives device data that follows the signed-in user, and renames devices through Firestore.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

class DeviceRepositoryImpl(
        internal val firestoreService: FirestoreService
) : DeviceRepository {

    override fun get(): LiveData<Any> {
        val authLiveData = AuthLiveData()
        val wrappedAuthLiveData = DevicesLiveDataProvider(this)
        // switchMap swaps in the provider's LiveData for each uid the auth LiveData emits and
        // drops the previous one.
        @Suppress("UNCHECKED_CAST")
        return authLiveData.switchMap { uid -> wrappedAuthLiveData(uid) as LiveData<Any> }
    }

    override fun updateDeviceName(deviceId: String, deviceName: String) {
        // Only the name field changes; a Firestore update fails if the document does not exist.
        firestoreService.deviceDocument(deviceId).update("name", deviceName)
    }
}
