/*
 * Maps an encryption status to the pregnancy LiveData for the view model's start date; the status
 * value itself is ignored.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.model.Pregnancy

class PregnancyLiveDataMapper(private val model: UpdatePregnancyViewModel) : (EncryptionStatus) -> LiveData<Pregnancy?> {
    override fun invoke(status: EncryptionStatus): LiveData<Pregnancy?> {
        return model.pregnancyRepository.get(model.startDate)
    }
}
