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
 * Builds the due-date preview from the first pregnancy the repository returns.
 */
class UpdatePregnancyViewModel(
    internal val startDate: LocalDate,
    internal val pregnancyRepository: PregnancyRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {
    private val today = LocalDate.now()
    internal var selectedPregnancy: Pregnancy? = null
    internal val selectedDate = MutableLiveData<LocalDate?>(null)

    private val pregnancies = settingsRepository.getEncryptionStatus().switchMap {
        pregnancyRepository.fetchPregnancies().vmLiveData()
    }

    /**
     * Emits null until pregnancies are loaded.
     */
    val state = combineLatestNullable(pregnancies, selectedDate) { pregnancies, date ->
        val pregnancy = pregnancies?.firstOrNull() ?: return@combineLatestNullable null
        val airoPregnancy = DataProvider.pregnancy
        when {
            // Before a date is picked, startDate is shown as the due date with the stored week's
            // image.
            date == null -> UpdatePregnancyState(
                pregnancyWeek = pregnancy.pregnancyWeek,
                dueDate = startDate,
                pregnancyImg = airoPregnancy.weekAssets[pregnancy.pregnancyWeek]!!.calendarImageUrl
            )
            pregnancy.isStarted() -> UpdatePregnancyState(
                pregnancyWeek = PregnancyWeekMapper.fromJodaLocalDate(date),
                dueDate = getValidDate(pregnancy, date),
                pregnancyImg = airoPregnancy.getImageUrlByCurrentDate(date)
            )
            pregnancy.isPending() ->UpdatePregnancyState(
                pregnancyWeek = airoPregnancy.getPregnancyWeekByDate(date),
                dueDate = getValidDate(pregnancy, date),
                pregnancyImg = airoPregnancy.getImageUrlByCurrentDate(date)
            )
            pregnancy.isFinished() -> UpdatePregnancyState(
                pregnancyWeek = airoPregnancy.getPregnancyWeekByDate(date),
                dueDate = getValidDateForPastPregnancy(pregnancy, date),
                pregnancyImg = airoPregnancy.getImageUrlByCurrentDate(date)
            )
            else -> error("Pregnancy has to be either started, pending or finished!")
        }
    }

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
     * Fails inside the job when no date is selected or the conversion returns null.
     */
    fun save(): Job = viewModelScope.launch {
        pregnancyRepository.convertDueDatetoServerSafeDate(selectedDate.value, startDate)
            ?.also { pregnancyRepository.updateCurrentWeek(it).await() }
            ?: error("No due date selected!")
    }

    fun deletePregnancy(): Job = viewModelScope.launch {
        pregnancyRepository.deleteCurrentPregnancy().await()
    }
}
