/*
 * Maps an EncryptionStatus to the period repository's getAll() LiveData from the central data
 * source, whatever the status.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData

internal class PeriodsLiveDataProvider(private val centralDataSource: CentralDataSourceImpl) :
    (EncryptionStatus) -> LiveData<*> {

    override fun invoke(encryptionStatus: EncryptionStatus): LiveData<*> =
        centralDataSource.periodRepository.getAll()
}
