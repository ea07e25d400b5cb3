/*
 * Loads notes for the view model's date, read at call time, ignoring the encryption status.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.EncryptionStatus

class NotesForDateLoader(private val viewModel: MoodsAndSymptomsViewModel) {

    operator fun invoke(it: EncryptionStatus) = viewModel.notesEventRepository.get(viewModel.date)
}
