/*
 * Function object from an encryption status to the period repository's LiveData of all periods;
 * each call returns whatever getAll gives.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.model.Period

class LoadPeriodsOnEncryptionStatus(private val periodRepository: PeriodRepository) :
    (EncryptionStatus) -> LiveData<List<Period>> {
    override operator fun invoke(encryptionStatus: EncryptionStatus): LiveData<List<Period>> {
        return periodRepository.getAll()
    }
}
