/*
 * Function object from an encryption status to the LiveData of all pregnancies, taken from the
 * view model's pregnancy repository on each call.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.model.Pregnancy

class LoadPregnanciesOnEncryptionStatus(private val viewModel: ReproductiveHealthViewModel) :
    (EncryptionStatus) -> LiveData<List<Pregnancy>> {
    override operator fun invoke(encryptionStatus: EncryptionStatus): LiveData<List<Pregnancy>> {
        return viewModel.pregnancyRepository.getAll()
    }
}
