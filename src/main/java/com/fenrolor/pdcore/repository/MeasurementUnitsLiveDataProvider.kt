/*
 * Streams the user's measurement units document as LiveData. Every emission runs through
 * MeasurementUnitsDefaulter, so a null read becomes default units. Without a uid, it returns an
 * empty holder.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.utils.DocumentLiveDataNative

internal class MeasurementUnitsLiveDataProvider(private val userInfoRepository: UserInfoRepositoryImpl) :
    (String?) -> LiveData<MeasurementUnits> {

    override fun invoke(uid: String?): LiveData<MeasurementUnits> = if (userInfoRepository.firestoreService.isUidAvailable()) {
        DocumentLiveDataNative(
            userInfoRepository.firestoreService.userInfoUnitsDocument(),
            MeasurementUnits::class.java,
            true
        ).map(MeasurementUnitsDefaulter)
    } else {
        // This holder is not kept anywhere, so it stays empty.
        MutableLiveData<MeasurementUnits>()
    }
}
