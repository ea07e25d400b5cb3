/*
 * Suspending action that saves one period. It calls update on the view model's period repository
 * with an empty first list and a one-item second list holding a Period built from start and end.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.model.Period
import kotlinx.coroutines.CoroutineScope
import org.joda.time.LocalDate

class SavePeriodAction(
    private val viewModel: UpdatePeriodViewModel,
    private val start: LocalDate,
    private val end: LocalDate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val periodRepository: PeriodRepository = viewModel.periodRepository
        periodRepository.update(
            listOf(),
            listOf(Period(start, end))
        )
    }
}
