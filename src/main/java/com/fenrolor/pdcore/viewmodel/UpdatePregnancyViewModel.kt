package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.combineLatestNullable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Edits the due date (or, for a past pregnancy, the end date) of the pregnancy that started on
 * startDate.
 */
class UpdatePregnancyViewModel(
    internal val startDate: LocalDate,
    internal val pregnancyRepository: PregnancyRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {
    private val today = LocalDate.now()
    internal var selectedPregnancy: Pregnancy? = null
    internal val selectedDate = MutableLiveData<LocalDate?>(null)

    /**
     * The pregnancy being edited, reloaded each time the encryption status emits.
     */
    private val pregnancy = settingsRepository.getEncryptionStatus().switchMap(PregnancyLiveDataMapper(this))

    /**
     * Emits null while the pregnancy is missing; before a date is picked the mapper preselects the
     * end or due date.
     */
    val state = combineLatestNullable(pregnancy, selectedDate, PregnancyUpdateStateMapper(this))

    /**
     * Returns the date in a acceptable range for due date, needed only for Started or Pending pregnancy.
     */
    internal fun getValidDate(pregnancy: Pregnancy, selectedDate: LocalDate): LocalDate {
        // Keeps the pick between six days before and 13 days after the stored due date. With due
        // on the 10th and today the 1st, picking the 2nd gives the 4th and the 25th gives the
        // 23rd.
        val minDate = pregnancy.dueDate.minusDays(6)
        val maxDate = pregnancy.dueDate.plusDays(13)

        return selectedDate.run {
            when {
                // A past pick returns today without the window being applied.
                isBefore(today) -> today
                isAfter(maxDate) -> maxDate
                isBefore(minDate) -> minDate
                else -> this
            }
        }
    }

    /**
     * Returns the date in a acceptable range for due date, needed only for Finished pregnancy.
     */
    internal fun getValidDateForPastPregnancy(pregnancy: Pregnancy, selectedDate: LocalDate): LocalDate {
        // A finished pregnancy must have an end date, otherwise this throws.
        val pregnancyFinishedDate = pregnancy.endDate
            ?: throw UnsupportedOperationException("Past pregnancy need to have end date!")
        // The window runs from six days before to 13 days after the end date. A future pick
        // becomes today first.
        val dateASixDaysAgo = pregnancyFinishedDate.minusDays(6)
        val dateASixDaysFromNow = pregnancyFinishedDate.plusDays(13)

        return selectedDate.run {
            when {
                isAfter(today) -> today
                isAfter(dateASixDaysFromNow) -> dateASixDaysFromNow
                isBefore(dateASixDaysAgo) -> dateASixDaysAgo
                else -> this
            }
        }
    }

    fun selectDate(date: LocalDate) {
        selectedDate.postValue(date)
    }

    /**
     * Stores the selected date as the due date of an active pregnancy, or as the end date of a past
     * one; does nothing until a date and the pregnancy are known.
     */
    fun save(): Job = viewModelScope.launch(block = UpdatePregnancyLambda(this))

    fun deletePregnancy(): Job = viewModelScope.launch(block = DeletePregnancyLambda(this))
}
