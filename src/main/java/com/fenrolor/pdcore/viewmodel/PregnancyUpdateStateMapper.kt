/*
 * Turns the loaded pregnancy and the picked date into a PregnancyUpdateState, and records the
 * pregnancy on the view model for UpdatePregnancyLambda. With no date it preselects the end date,
 * or the due date if there is none. Otherwise the date goes through the active or past validator,
 * and the state flags whether it survived unchanged and differs from the stored date.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Pregnancy
import org.joda.time.LocalDate

class PregnancyUpdateStateMapper(private val model: UpdatePregnancyViewModel) : (Pregnancy?, LocalDate?) -> PregnancyUpdateState? {
    override fun invoke(pregnancy: Pregnancy?, date: LocalDate?): PregnancyUpdateState? {
        // Set before the null check, so a missing pregnancy clears it and later updates save
        // nothing.
        model.selectedPregnancy = pregnancy
        pregnancy ?: return null

        return when {
            // No date picked yet: preselect the end date, or the due date if the pregnancy has not ended
            date == null -> {
                model.selectedDate.postValue(pregnancy.endDate ?: pregnancy.dueDate)
                PregnancyUpdateState(pregnancy.startDate, pregnancy.endDate ?: pregnancy.dueDate, true, false, false)
            }

            pregnancy.endDate == null -> {
                val validDate = model.getValidDate(pregnancy, date)
                val isValidDateChanged = validDate == date
                val isDraggingDate = pregnancy.dueDate != date && isValidDateChanged

                PregnancyUpdateState(pregnancy.startDate, validDate, isValidDateChanged, true, isDraggingDate)
            }

            else -> {
                val validDate = model.getValidDateForPastPregnancy(pregnancy, date)
                val isValidDateChanged = validDate == date
                val isDraggingDate = pregnancy.endDate != date && isValidDateChanged

                PregnancyUpdateState(pregnancy.startDate, validDate, isValidDateChanged, true, isDraggingDate)
            }
        }
    }
}
