/*
 * Saves the user's picked date for the pregnancy under the view model's start date.
 */
package com.fenrolor.pdcore.viewmodel

import kotlinx.coroutines.CoroutineScope

class UpdatePregnancyLambda(private val model: UpdatePregnancyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both values must already be set, normally by PregnancyUpdateStateMapper; if either is
        // null nothing is saved.
        val selectedDate = model.selectedDate.value ?: return
        val selectedPregnancy = model.selectedPregnancy ?: return

        when {
            selectedPregnancy.isActive -> {
                model.pregnancyRepository.updatePregnancy(model.startDate, selectedDate)
            }

            else -> {
                model.pregnancyRepository.updatePastPregnancy(model.startDate, selectedDate)
            }
        }
    }
}
