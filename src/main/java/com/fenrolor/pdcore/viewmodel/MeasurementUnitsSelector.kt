/*
 * Maps any encryption status to the measurement units LiveData from the home view model's user
 * info repository; the status value itself is ignored, so each call simply asks the repository
 * again.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.model.MeasurementUnits

class MeasurementUnitsSelector(private val homeViewModel: HomeViewModel) : Function1<EncryptionStatus, LiveData<MeasurementUnits>> {

    override fun invoke(it: EncryptionStatus) : LiveData<MeasurementUnits> {
        return homeViewModel.userInfoRepository.getMeasurementUnits()
    }
}
