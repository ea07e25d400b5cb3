/*
 * Ignores the encryption status and follows currentDate; each new date switches to the data state
 * LiveData that DataStateForDateMapper returns for it.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.repository.EncryptionStatus

class NotesEventLiveDataSwitcher(private val viewModel: NotesEventViewModel) {

    operator fun invoke(it: EncryptionStatus) =
        viewModel.currentDate.switchMap(DataStateForDateMapper(viewModel)::invoke)
}
