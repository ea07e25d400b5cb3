/*
 * Returns every pregnancy from the view model's repository, ignoring the encryption status it is
 * given.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.EncryptionStatus

class AllPregnanciesLoader(private val viewModel: NotesEventViewModel) {

    operator fun invoke(it: EncryptionStatus) = viewModel.pregnancyRepository.getAll()
}
