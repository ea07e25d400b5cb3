/*
 * Backs a screen that adds a period, or edits one when periodToUpdate is set. The picked range
 * sits in selectedDates, which preselectDays fills and updateStartDate and updateEndDate adjust.
 * That range is combined into dataState with the stored periods, reloaded whenever the encryption
 * status emits, and with the ongoing flag. save writes the range through one repository update of
 * removed and added periods, and validatePeriods reports the first rule a candidate range breaks.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.BuildConfig
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.combineLatestNullable
import com.fenrolor.pdcore.utils.startWith
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.LocalDate

class UpdatePeriodViewModel(
        val periodRepository: PeriodRepository,
        val settingsRepository: SettingsRepository,
        val periodToUpdate: Pair<LocalDate, LocalDate?>?,
        val initialStartDate: LocalDate?
) : ViewModel() {
  /**
   * Captured once, so a screen left open past midnight keeps comparing against the earlier day.
   */
  internal val today = LocalDate.now()
  internal val mode = determineMode()
  internal val ongoingPeriod = MutableLiveData(false)
  private val periods = settingsRepository.getEncryptionStatus().switchMap(PeriodsLiveDataLambda(this))
  private val selectedDates = MutableLiveData<Pair<LocalDate, LocalDate?>?>()

  /**
   * selectedDates starts with null, so the builder preselects the days before any are picked.
   */
  val dataState =
      combineLatestNullable(
              periods,
              selectedDates.startWith(null),
              ongoingPeriod.distinctUntilChanged(),
              PeriodUpdateStateBuilder(this)
          )

  private fun determineMode() = if (periodToUpdate != null) PeriodUpdateMode.EDIT else PeriodUpdateMode.ADD

  /**
   * Without periodToUpdate the coroutine returns early and completes normally, so onCompleted
   * still runs.
   */
  fun removePeriod(onCompleted: (() -> Unit)? = null) {
    viewModelScope
        .launch {
          periodRepository.update(listOf(periodToUpdate?.let {
            Period(it.first, it.second)
          }?: return@launch), emptyList())
        }
        .invokeOnCompletion {
          if (it != null) {
            // On failure, debug builds throw here; other builds just skip onCompleted.
            if (BuildConfig.DEBUG) error("Exception on removing current period!")
            return@invokeOnCompletion
          }
          onCompleted?.invoke()
        }
  }

  fun setOngoingPeriodByUser(value: Boolean) {
    ongoingPeriod.value = value
  }

  /**
   * Returns null without launching anything when no range is selected or an edit lacks
   * periodToUpdate; otherwise returns Unit before the write has finished.
   */
  fun save(onCompleted: (() -> Unit)? = null): Unit? {
    val (startDate, endDate) = selectedDates.value ?: return null

    return when (mode) {
      PeriodUpdateMode.EDIT -> {
        val (oldStartDate, oldEndDate) = periodToUpdate ?: return null
        updatePeriod(
                oldStartDate = oldStartDate,
                oldEndDate = oldEndDate,
                newStartDate = startDate,
                newEndDate = endDate,
                onCompleted = onCompleted
        )
      }
      PeriodUpdateMode.ADD -> addPeriod(startDate, endDate, onCompleted)
    }
  }

  /**
   * Ignored until an end exists. A start before today pulls a future end back to today: with today
   * the 5th, start the 3rd and end the 8th, the range becomes 3rd to 5th. postValue applies later,
   * so an immediate read still sees the old pair.
   */
  fun updateStartDate(startDate: LocalDate) {
    val (_, currentEndDate) = selectedDates.value ?: return
    currentEndDate ?: return

    val endDate = if (currentEndDate > today && startDate < today) today else currentEndDate
    selectedDates.postValue(startDate to endDate)
  }

  /**
   * Stores the end as given, without the clamp to today that updateStartDate applies.
   */
  fun updateEndDate(endDate: LocalDate) {
    val (startDate, _) = selectedDates.value ?: return
    startDate ?: return

    selectedDates.postValue(startDate to endDate)
  }

  private fun addPeriod(startDate: LocalDate, endDate: LocalDate?, onCompleted: (() -> Unit)? = null) {
    // An end on or after today is dropped, saving the period as ongoing: with today the 10th and
    // end the 12th, it stores start to null.
    val periodEndDate = endDate?.let { localDate ->
      localDate.takeUnless { it >= today }
    }

    viewModelScope
        .launch {
          periodRepository.update(emptyList(), listOf(Period(startDate, periodEndDate)))
        }
        .invokeOnCompletion {
          if (it != null) {
            if (BuildConfig.DEBUG) error("Exception on adding new period!")
            return@invokeOnCompletion
          }

          onCompleted?.invoke()
        }
  }

  private fun updatePeriod(
          oldStartDate: LocalDate,
          oldEndDate: LocalDate?,
          newStartDate: LocalDate,
          newEndDate: LocalDate?,
          onCompleted: (() -> Unit)? = null
  ) {
    // Same rule as addPeriod: an end of today or later is saved as null.
    val periodEndDate = newEndDate?.let { localDate ->
      localDate.takeUnless { it >= today }
    }

    viewModelScope
        .launch {
          // Both the open-ended and the closed form of the old period are removed.
          periodRepository.update(
              listOf(Period(oldStartDate, null), Period(oldStartDate, oldEndDate)),
              listOf(Period(newStartDate, periodEndDate)))
        }
        .invokeOnCompletion { throwable ->
          if (throwable != null) {
            BuildConfig.DEBUG && error("Exception on updating old period!")
          } else onCompleted?.invoke()
        }
  }

  /**
   * Rules run in order and the first match wins. An open end is Valid before any date or overlap
   * check, and a 31-day range starting next week reports PeriodTooLong, not PeriodStartInFuture.
   */
  internal fun validatePeriods(
          periods: List<Period>?,
          newStart: LocalDate,
          newEnd: LocalDate?,
          currentPeriod: Period?
  ): ValidationResult {
    val oldStart = currentPeriod?.startedOn
    val oldEnd = currentPeriod?.endedOn

    return when {
      // Valid period if entered the start date only, full period or the ongoing period one
      newEnd == null -> ValidationResult.Valid

      // Period longer than 30 days is not allowed
      Days.daysBetween(newStart, newEnd).days > 30 -> ValidationResult.PeriodTooLong
      // Checked before the date rules, so resubmitting the unchanged range reports
      // PeriodAreTheSame.
      newStart == oldStart && newEnd == oldEnd -> ValidationResult.PeriodAreTheSame

      // Start date cannot be in future
      newStart.isAfter(today) -> ValidationResult.PeriodStartInFuture

      // End date has to be after or the same day as start date
      newEnd.isBefore(newStart) -> ValidationResult.EndBeforeStart

      // Periods not loaded yet
      periods == null -> ValidationResult.NoPeriodsLoaded

      // When editing, the old period must be stored either open-ended or with its old end.
      oldStart != null && !periods.contains(Period(oldStart, null) /* ongoing period */)
              && !periods.contains(Period(oldStart, oldEnd)) -> ValidationResult.MissingOldPeriod

      // New period overlapping with others
      findOverlapping(periods, newStart, newEnd, oldStart, oldEnd).isNotEmpty() -> ValidationResult.OverlappingPeriods

      else -> ValidationResult.Valid
    }
  }

  /**
   * The edited period, open or closed, is excluded so it cannot overlap itself. Tolerance 1 also
   * flags neighbours a day apart: an existing period ending on the 4th overlaps a new one starting
   * on the 5th. An open-ended period overlaps any range ending no earlier than the day before its
   * start.
   */
  private fun findOverlapping(
          periods: List<Period>,
          newStart: LocalDate,
          newEnd: LocalDate,
          oldStart: LocalDate?,
          oldEnd: LocalDate?,
          tolerance: Int = 1
  ): List<Period> {
    val otherPeriods = if (oldStart != null)
      periods.filterNot { it.startedOn == oldStart && (it.endedOn == oldEnd || it.endedOn == null) }
    else periods

    return otherPeriods.filter { period ->
      (period.startedOn <= newEnd.plusDays(tolerance)) &&
              period.endedOn.let { it == null || it >= newStart.minusDays(tolerance) }
    }
  }

  fun preselectDays() {
    // The start falls back to today when the mode gives none; editing keeps the stored end, even a
    // null one.
    val start = when (mode) {
      PeriodUpdateMode.EDIT -> periodToUpdate?.first
      PeriodUpdateMode.ADD -> initialStartDate
    } ?: today
    // Outside edit mode, unless the period is ongoing, the end is five days after the start, e.g. 1st to 6th.
    val end = if (mode == PeriodUpdateMode.EDIT && periodToUpdate != null) {
      periodToUpdate.second
    } else if (ongoingPeriod.value != true) {
      start.plusDays(5)
    } else null
    selectedDates.postValue(start to end)
  }
}
