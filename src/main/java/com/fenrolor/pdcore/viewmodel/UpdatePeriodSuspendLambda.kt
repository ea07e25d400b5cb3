/*
 * Calls periodRepository.update with the old period twice in the first list, once open-ended and
 * once with oldEnd. The new period goes alone in the second list.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.LocalDate

suspend fun UpdatePeriodViewModel.updatePeriod(
    oldStart: LocalDate,
    oldEnd: LocalDate?,
    newStart: LocalDate,
    newEnd: LocalDate?
) {
    periodRepository.update(
        listOf(
            Period(oldStart, null),
            Period(oldStart, oldEnd)
        ),
        listOf(
            Period(
                newStart,
                newEnd
            )
        ))
}
