/*
 * Supplies the notes-events LiveData for an encryption status. The status argument is not read,
 * and each call wraps the repository's getAll() with startWith(emptyList()).
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.utils.startWith

class NotesEventsLiveDataProvider(private val viewModel: MeasurementViewModel) : (EncryptionStatus) -> LiveData<List<NotesEvent>> {

    override operator fun invoke(it: EncryptionStatus) =
            viewModel.notesEventRepository.getAll().startWith(emptyList())
}
