package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.EncryptionStatus

class MeasurementUnitsSelector(private val homeViewModel: HomeViewModel) : Function1<EncryptionStatus, LiveData<*>> {

    /**
     * The encryption status is not used. The result comes only from userInfoRepository.
     */
    override fun invoke(it: EncryptionStatus) : LiveData<*> {
        return homeViewModel.userInfoRepository.getMeasurementUnits()
    }
}
