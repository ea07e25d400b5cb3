/*
 * Suspend function object that, when run, passes its stored periods and sanitized lists, in that
 * order, to periodRepository.update of the repository it was built with.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.Period
import coroutine.Scope

internal class PeriodUpdateCoroutine(
    private val repository: MigrationRepositoryImpl,
    private val periods: List<Period>,
    private val sanitized: List<Period>
) : suspend (Scope) -> Unit {
    override suspend fun invoke(scope: Scope) {
        with(repository) {
            periodRepository.update(periods, sanitized)
        }
    }
}
