/*
 * Coroutine body that deletes the pregnancy stored under the view model's start date.
 */
package com.fenrolor.pdcore.viewmodel

import kotlinx.coroutines.CoroutineScope

class DeletePregnancyLambda(private val model: UpdatePregnancyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.pregnancyRepository.delete(model.startDate)
    }
}
