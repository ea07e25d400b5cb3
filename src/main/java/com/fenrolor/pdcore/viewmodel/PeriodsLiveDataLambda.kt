/*
 * Function object that, for any encryption status, returns the model's periods LiveData from
 * periodRepository.getAll(), passed through startWith(emptyList()).
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.startWith

class PeriodsLiveDataLambda(
    private val model: UpdatePeriodViewModel
) : (EncryptionStatus) -> LiveData<List<Period>> {
    override fun invoke(status: EncryptionStatus): LiveData<List<Period>> {
        return model.periodRepository.getAll().startWith(emptyList())
    }
}
