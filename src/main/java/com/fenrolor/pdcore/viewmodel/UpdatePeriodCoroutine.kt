/*
 * Saves the pending period twice, once open-ended and once with its end date.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period

suspend fun UpdatePeriodViewModel.updatePeriodCoroutine() {
    // Without a pending period, nothing is written.
    val (startDate, endDate) = periodToUpdate ?: return

    val periodsToUpdate = listOf(
        Period(startDate, null),
        Period(startDate, endDate)
    )
    // Nothing is deleted.
    val periodIdsToDelete = emptyList<Period>()

    periodRepository.update(periodsToUpdate, periodIdsToDelete)
}
