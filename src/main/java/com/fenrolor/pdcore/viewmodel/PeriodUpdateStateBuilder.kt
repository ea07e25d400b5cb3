/*
 * Turns the period list, the selected start and end days and the ongoing flag into a
 * PeriodUpdateState. It reads today, the period being edited and the mode from the view model, and
 * delegates validation to that view model.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import timber.log.Timber
import kotlin.Pair
import org.joda.time.LocalDate

class PeriodUpdateStateBuilder(private val viewModel: UpdatePeriodViewModel) :
    Function3<List<Period>?,
            Pair<LocalDate, LocalDate?>?,
            Boolean?,
            PeriodUpdateState?> {
    override fun invoke(
        periods: List<Period>?,
        selectedDays: Pair<LocalDate, LocalDate?>?,
        ongoingPeriod: Boolean?,
    ): PeriodUpdateState? {
        // With no selection, it asks the view model to preselect days and returns null, so no
        // state is emitted yet.
        if (selectedDays == null) {
            viewModel.preselectDays()
            return null
        }
        val (startDate, endDate) = selectedDays
        val periodToUpdate = viewModel.periodToUpdate
        val validationResult = viewModel.validatePeriods(
            periods,
            startDate,
            endDate,
            periodToUpdate?.let { period ->
                Period(
                    period.first,
                    period.second
                )
            })
        // Save needs an end date no later than today. For example, if today is the 10th, an end on
        // the 10th is before the 11th, so save is enabled. A missing end date disables save.
        val isSaveEnabled = endDate?.isBefore(viewModel.today.plusDays(1)) ?: false
        val hasUnfinishedPeriod = periods?.count { it.endedOn == null }?.let { it > 0 } ?: false
        val lastPeriod = periods?.let {
            it.maxByOrNull {
                it.startedOn
            }
        }
        // The start must fall strictly after the end of the latest-started period. A null or empty
        // list, or an open latest period, counts as after.
        val isAfterLastPeriod = if (periods == null) {
            true
        } else {
            if (lastPeriod != null) {
                val lastPeriodEndedOn = lastPeriod.endedOn
                if (lastPeriodEndedOn != null) {
                    startDate.isAfter(lastPeriodEndedOn)
                } else {
                    true
                }
            } else {
                true
            }
        }
        // A disabled checkbox forces ongoingPeriod to false, so a previously set flag does not
        // stay true.
        val isOngoingPeriodCheckBoxEnabled = !hasUnfinishedPeriod && isAfterLastPeriod
        if (!isOngoingPeriodCheckBoxEnabled) {
            viewModel.ongoingPeriod.postValue(false)
        }
        Timber.tag("ongoingPeriod")
        Timber.d("ongoingPeriod: $ongoingPeriod")
        return PeriodUpdateState(
            startDate,
            endDate,
            isSaveEnabled,
            validationResult,
            viewModel.mode,
            ongoingPeriod ?: false,
            isOngoingPeriodCheckBoxEnabled
        )
    }

}
