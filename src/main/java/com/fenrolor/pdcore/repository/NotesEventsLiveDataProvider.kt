/*
 * Maps an EncryptionStatus to the central data source's notes event getAll() LiveData, whatever
 * the status.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData

internal class NotesEventsLiveDataProvider(private val centralDataSource: CentralDataSourceImpl) :
    (EncryptionStatus) -> LiveData<*> {

    override fun invoke(encryptionStatus: EncryptionStatus): LiveData<*> = centralDataSource.notesEventRepository.getAll()
}
