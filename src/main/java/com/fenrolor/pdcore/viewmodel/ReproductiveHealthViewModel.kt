/*
 * Backs the reproductive health settings: it exposes a combined DataState, passes toggles and
 * lengths to the user info repository, and runs pregnancy and deletion work as coroutines in
 * viewModelScope. Period and pregnancy lists are reloaded through switchMap whenever the
 * encryption status emits, then merged with the settings sources into dataState. Pregnancy edits,
 * validation and deletion are handed to separate helper objects that receive this ViewModel.
 * Deletion progress reaches the UI through the MediatorLiveData built by getDeleteStatus.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.Child
import com.fenrolor.pdcore.repository.model.ConceptionType
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import com.fenrolor.pdcore.utils.ValueWrapper
import com.fenrolor.pdcore.utils.combineLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.LocalDate

class ReproductiveHealthViewModel(
    internal val settingsRepository: SettingsRepository,
    internal val pregnancyRepository: PregnancyRepository,
    private val userInfoRepository: UserInfoRepository,
    private val firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository,
    periodRepository: PeriodRepository
) : ViewModel() {
  companion object {
    const val WEEK_DURATION = 7
    /**
     * 280 days, which is the gap every prepare function below puts between the start and the due
     * or end date.
     */
    const val PREGNANCY_DURATION = 40 * WEEK_DURATION
    /**
     * 294 days, the longest span that checkIfDueDateIsValid accepts.
     */
    const val PREGNANCY_MAX_DURATION = PREGNANCY_DURATION + 2 * WEEK_DURATION
    const val DELETION_FLAG_COUNT = 11
  }

  /**
   * Rebuilt by switchMap each time the encryption status emits, so the list is read again after
   * encryption changes.
   */
  private val periods =
      settingsRepository.getEncryptionStatus().switchMap(LoadPeriodsOnEncryptionStatus(
          periodRepository))

  private val pregnancies = settingsRepository.getEncryptionStatus().switchMap(
      LoadPregnanciesOnEncryptionStatus(this))

  /**
   * ReproductiveHealthDataStateMapper receives the three user info sources, both lists and the
   * encryption flag, in this argument order.
   */
  val dataState = combineLatest(
      userInfoRepository.getReproductiveHeathSettings(),
      userInfoRepository.getMeasurementUnits(),
      userInfoRepository.getUserInfoReproductiveHealthCyclePeriodLength(),
      periods,
      pregnancies,
      settingsRepository.getIsEncrypted(),
      ReproductiveHealthDataStateMapper::invoke
  )

  /**
   * Set by getDeleteStatus to the mediator it last created; it stays null until that method is
   * called, and each later call replaces it.
   */
  internal var deleteStatus: MediatorLiveData<DeleteStatus>? = null

  enum class PregnancyResult {
    VALID,
    OVERLAPPING
  }

  /**
   * Stages of a deletion run reported to the UI; onDataDeleted posts CleanUpInProgress before
   * ClearDeletionFlagCoroutine runs.
   */
  sealed class DeleteStatus {
    object Default : DeleteStatus()
    object Requested : DeleteStatus()
    object DeleteInProgress : DeleteStatus()
    object CleanUpInProgress : DeleteStatus()
    object Failed : DeleteStatus()
    object DeletionComplete : DeleteStatus()
  }

  data class DataState(
      val periodTrackingEnabled: Boolean,
      val useMl: Boolean,
      val showFertileDays: Boolean,
      val encryptionIsOn: Boolean,
      val massMetric: Boolean,
      val lastPeriodStart: LocalDate?,
      val lastPeriodEnd: LocalDate?,
      val pregnancies: List<Pregnancy>,
      val cycleLength: Int,
      val periodLength: Int
  )

  fun setPeriodTracking(value: Boolean) {
    userInfoRepository.savePeriodTracking(value)
  }

  fun setUseMl(value: Boolean) {
    userInfoRepository.saveUseMl(value)
  }

  fun setShowFertileDays(value: Boolean) {
    userInfoRepository.saveShowFertileDays(value)
  }

  fun setCycleLength(value: Int) {
    userInfoRepository.updateUserInfoReproductiveHealthCycleLength(value)
  }

  fun setPeriodLength(value: Int) {
    userInfoRepository.updateUserInfoReproductiveHealthPeriodLength(value)
  }

  /**
   * The result stays empty until the pregnancy list emits, and the overlap check happens in
   * PregnancyOverlapValidator, which gets the result, that source, the candidate and this
   * ViewModel.
   */
  fun validateAndSave(pregnancy: Pregnancy): LiveData<ValueWrapper<PregnancyResult>> {
    val result = MediatorLiveData<ValueWrapper<PregnancyResult>>()
    val pregnancies = pregnancyRepository.getAll()
    result.addSource(pregnancies, PregnancyOverlapValidator(result, pregnancies, pregnancy, this))
    return result
  }

  internal suspend fun savePregnancyCoroutine(pregnancy: Pregnancy) = pregnancyRepository.save(pregnancy)

  /**
   * The work runs in viewModelScope, so it is cancelled if the ViewModel is cleared; the three
   * flags are handed to ReproductiveDeleteCategoriesCoroutine.
   */
  fun deleteData(cycle: Boolean, pregnancy: Boolean,
      noteEvents: Boolean) {
    viewModelScope.launch {
      val delCat = ReproductiveDeleteCategoriesCoroutine(cycle, pregnancy,
          noteEvents, this@ReproductiveHealthViewModel)

      delCat(this)
    }
  }

  /**
   * Each call builds a fresh mediator fed by the stored deletion flag through DeleteFlagObserver
   * and keeps it in deleteStatus, replacing any earlier one.
   */
  fun getDeleteStatus(): LiveData<DeleteStatus> {
    val deleteStatus = MediatorLiveData<DeleteStatus>()
    val deletionFlag = settingsRepository.getDeletionFlag()
    val deletionFlagObserver = DeleteFlagObserver(deleteStatus, this@ReproductiveHealthViewModel)

    deleteStatus.addSource(deletionFlag, LiveDataObserverAdapter(deletionFlagObserver))
    this@ReproductiveHealthViewModel.deleteStatus = deleteStatus
    return deleteStatus

  }

  /**
   * CleanUpInProgress is posted first, so observers see that cleanup has started before the
   * flag-clearing coroutine runs; postValue allows this call from any thread.
   */
  internal fun onDataDeleted(result: MutableLiveData<DeleteStatus>) {
    result.postValue(DeleteStatus.CleanUpInProgress)
    viewModelScope.launch {
      val clrDelFlg =
          ClearDeletionFlagCoroutine(this@ReproductiveHealthViewModel, result)

      clrDelFlg(this)
    }
  }

  /**
   * The start is the due date minus 280 days, and the span runs to the pregnancy's end date, or to
   * today when there is none. Example: a due date 100 days ahead gives a start 180 days ago, which
   * passes if the span is at most 294 days; a due date 300 days ahead puts the start in the future
   * and fails.
   */
  fun checkIfDueDateIsValid(dueDate: LocalDate): Boolean {
    val tentativePregnancy = preparePregnancyFromDueDate(dueDate)
    val numOfDays = Days.daysBetween(tentativePregnancy.startDate,
        tentativePregnancy.endDate ?: LocalDate.now()).days

    return tentativePregnancy.startDate <= LocalDate.now() && numOfDays <= PREGNANCY_MAX_DURATION
  }

  fun updatePregnancy(startDate: LocalDate, birthDate: LocalDate?,
      name: String? = null, weight: Double? = null,
      deliveryType: DeliveryType? = null,
      symptoms: List<PregnancySymptom>? = null): Job {

    // A child entry is built only when a name, birth date or weight is given; when all three are
    // null, the children argument is null.
    return updatePregnancy(startDate, birthDate, when {
      name == null && birthDate == null && weight == null -> null
      else -> listOf(Child(name, weight, birthDate))
    }, deliveryType, symptoms)
  }

  private fun updatePregnancy(startDate: LocalDate, endDate: LocalDate?,
      children: List<Child>?,
      deliveryType: DeliveryType? = null,
      symptoms: List<PregnancySymptom>? = null): Job {

    return viewModelScope.launch {
      val updPreg = UpdatePregnancyCoroutine(
          this@ReproductiveHealthViewModel, startDate, endDate, children, deliveryType, symptoms
      )
      updPreg(this)
    }
  }

  fun stopPregnancy(startDate: LocalDate, birthDate: LocalDate?): Job {
    // The cast picks the private overload that takes a child list, so stopping a pregnancy passes
    // no children at all.
    return updatePregnancy(startDate, birthDate, null as List<Child>?, null, null)
  }

  /**
   * Removes cycle, pregnancy and note event data in a single run.
   */
  fun deleteAll() = deleteData(true, true, true)

  fun savePreviousPregnancy(name: String?, birthDate: LocalDate, weight: Double?,
      deliveryType: DeliveryType?, symptoms: List<PregnancySymptom>?): LiveData<ValueWrapper<PregnancyResult>> {
    // The code subtracts 279 rather than 280 days, so that the start and birth dates together
    // cover 280 days when counted inclusively.
    val startDate = birthDate.minusDays(PREGNANCY_DURATION - 1)
    val children = listOf(Child(name, weight, birthDate))
    val pregnancy = Pregnancy(startDate, birthDate, birthDate, children, deliveryType = deliveryType, symptoms = symptoms, dateCreated = LocalDate.now())

    return validateAndSave(pregnancy)
  }

  fun deletePregnancy(startDate: LocalDate) = viewModelScope.launch {
    val delPreg = DeletePregnancyCoroutine(this@ReproductiveHealthViewModel, startDate)
    delPreg(this)
  }

  fun getPregnancy(startDate: LocalDate): LiveData<Pregnancy?> {
    val pregnancies = pregnancyRepository.getAll()

    // Recomputed on each emission of the full pregnancy list and filtered by
    // FindPregnancyByStartDate for the given start date.
    return pregnancies.map(FindPregnancyByStartDate(startDate))
  }

  fun isMlSettingsAvailable() = firebaseRemoteConfigRepository.mlPredictionsEnabled

  fun preparePregnancyFromLastPeriodStartDate(date: LocalDate): Pregnancy {
    return Pregnancy(date, date.plusDays(PREGNANCY_DURATION),
        conceptionType = ConceptionType.NATURAL, dateCreated = LocalDate.now())
  }

  fun preparePregnancyFromDueDate(dueDate: LocalDate): Pregnancy {
    return Pregnancy(dueDate.minusDays(PREGNANCY_DURATION), dueDate,
        conceptionType = null, dateCreated = LocalDate.now())
  }

  fun preparePregnancyFromPunctionDate(date: LocalDate): Pregnancy {
    // The punction date is treated as two weeks after the last period start, and the end follows
    // 280 days after that start.
    val lastPeriodStartDate = date.minusDays((2 * WEEK_DURATION))

    return Pregnancy(lastPeriodStartDate,
        lastPeriodStartDate.plusDays(PREGNANCY_DURATION),
        conceptionType = ConceptionType.PUNCTION, dateCreated = LocalDate.now())
  }

  fun preparePregnancyFromEmbryotransferDate(date: LocalDate,
      ageOfEmbryo: Int = 0): Pregnancy {
    // Example: a 5-day embryo transferred on day D gives a last period start of D minus 19 days.
    val lastPeriodStartDate = date.minusDays(2 * WEEK_DURATION).minusDays(ageOfEmbryo)

    return Pregnancy(lastPeriodStartDate,
        lastPeriodStartDate.plusDays(PREGNANCY_DURATION),
        conceptionType = ConceptionType.EMBRIO_TRANSFER, dateCreated = LocalDate.now())
  }
}
