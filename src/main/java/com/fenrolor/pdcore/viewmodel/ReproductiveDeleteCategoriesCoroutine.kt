/*
 * Suspend function object that turns three boolean choices into a list of deletion categories,
 * sends it to the settings repository, and posts Requested or Failed to the view model's
 * deleteStatus.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.DeleteInstructions
import com.google.firebase.FirebaseException
import kotlinx.coroutines.CoroutineScope

class ReproductiveDeleteCategoriesCoroutine(
    private val cycle: Boolean,
    private val pregnancy: Boolean,
    private val noteEvents: Boolean,
    private val viewModel: ReproductiveHealthViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each chosen flag adds both its plain and its encrypted category, so cycle=true,
        // pregnancy=false, noteEvents=true gives CYCLE, CYCLE_ENCRYPTED, NOTE_EVENTS,
        // NOTE_EVENTS_ENCRYPTED; with all flags false the empty list is still sent.
        val categoriesToDelete = mutableListOf<DeleteInstructions.Category>()
        if (cycle) {
            categoriesToDelete.add(DeleteInstructions.Category.CYCLE)
            categoriesToDelete.add(DeleteInstructions.Category.CYCLE_ENCRYPTED)
        }
        if (pregnancy) {
            categoriesToDelete.add(DeleteInstructions.Category.PREGNANCY)
            categoriesToDelete.add(DeleteInstructions.Category.PREGNANCY_ENCRYPTED)
        }
        if (noteEvents) {
            categoriesToDelete.add(DeleteInstructions.Category.NOTE_EVENTS)
            categoriesToDelete.add(DeleteInstructions.Category.NOTE_EVENTS_ENCRYPTED)
        }
        try {
            viewModel.settingsRepository.deleteSpecificCategories(
                categoriesToDelete
            )
            // The ?. call means nothing is posted when deleteStatus is null; only
            // FirebaseException maps to Failed, and any other exception propagates.
            viewModel.deleteStatus?.postValue(ReproductiveHealthViewModel.DeleteStatus.Requested)
        } catch (e: FirebaseException) {
            viewModel.deleteStatus?.postValue(ReproductiveHealthViewModel.DeleteStatus.Failed)
        }
    }
}
