/*
 * Suspending extension that writes period changes only when dataChanged is true; otherwise it
 * replays the latest reproductive health data and leaves the repository untouched.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.disallowEndOnToday
import com.fenrolor.pdcore.utils.replayLatest
import org.joda.time.LocalDate

suspend fun FullCalendarViewModel.updatePeriods(
    dataChanged: Boolean,
    toRemove: List<Period>,
    toAdd: List<Period>,
    today: LocalDate
) {
    if (dataChanged) {
        periodRepository.update(toRemove, disallowEndOnToday(toAdd, today))
    } else {
        reproductiveHealthData.replayLatest()
    }
}
