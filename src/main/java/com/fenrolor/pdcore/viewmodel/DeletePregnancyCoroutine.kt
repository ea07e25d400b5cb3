/*
 * Suspend function object that deletes the pregnancy with the given start date through the view
 * model's pregnancy repository; it posts no status of its own.
 */
package com.fenrolor.pdcore.viewmodel

import kotlinx.coroutines.CoroutineScope
import org.joda.time.LocalDate

class DeletePregnancyCoroutine(
    private val viewModel: ReproductiveHealthViewModel,
    private val startDate: LocalDate
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.pregnancyRepository.delete(startDate)
    }
}
