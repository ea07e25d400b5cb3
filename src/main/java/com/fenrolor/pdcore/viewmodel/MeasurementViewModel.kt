/*
 * Serves measurement data from the notes events and the user's unit settings. Notes events come
 * through a switchMap on encryption status, and combineLatest merges them with units into a range
 * summary or into weight and temperature logs. selectMeasurementPeriod keeps exactly one range
 * source feeding dataState, so it must run before dataState emits anything. Unit setters and
 * deletions pass straight to the repositories, and BMI figures are computed from a weight summary
 * and a height.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.utils.combineLatest
import kotlin.math.pow
import org.joda.time.LocalDate

class MeasurementViewModel(
    private val settingsRepository: SettingsRepository,
    private val userInfoRepository: UserInfoRepository,
    internal val notesEventRepository: NotesEventRepository
) : ViewModel() {

    /**
     * Remembered so the next period selection can detach it from dataState.
     */
    private var currentSourceForData: LiveData<MeasurementsSummary>? = null

    val dataState = MediatorLiveData<MeasurementsSummary>()

    private val measurementUnits = userInfoRepository.getMeasurementUnits()

    /**
     * Each encryption-status emission makes the provider's LiveData the new notes source,
     * replacing the previous one.
     */
    private val notesEvents = settingsRepository.getEncryptionStatus().switchMap(
        NotesEventsLiveDataProvider(this)
    )

    fun selectMeasurementPeriod(startDate: LocalDate, endDate: LocalDate) {
        // On the first call dataState has no value, so the comparison fails and a source is always
        // attached.
        if (dataState.value?.startDate == startDate && dataState.value?.endDate == endDate) {
            return
        }

        // Removing the old range first prevents two ranges from writing into dataState.
        currentSourceForData?.let { dataState.removeSource(it) }
        val source = createLiveData(startDate, endDate)
        currentSourceForData = source
        dataState.addSource(source, DataStateSetter(this))
    }

    val unitsState: LiveData<MeasurementUnits> = userInfoRepository.getMeasurementUnits()

    /**
     * Emits once both notes events and units have values, then again whenever either changes.
     */
    private fun createLiveData(startDate: LocalDate, endDate: LocalDate): LiveData<MeasurementsSummary> {
        return combineLatest(notesEvents, measurementUnits,
            MeasurementsSummaryBuilder(startDate, endDate)
        ) as LiveData<MeasurementsSummary>
    }

    val initialUserWeight
        get() = userInfoRepository.getUserInfoProfile().map(WeightInKgGetter)

    /**
     * Each read builds a new LiveData, so observers should keep the instance they subscribe to.
     * Entries without a weight are dropped, and the rest are ordered oldest first.
     */
    val weightMeasurements
        get() =
            combineLatest(notesEvents, measurementUnits) { fetchedNotesEvents, fetchedUnits ->
                MeasurementLog(
                    fetchedUnits.massMetric,
                    fetchedNotesEvents.filter { it.weight != null }
                        .map { Measurement(it.date, it.weight!!) }
                        .sortedBy { it.date }
                )
            }

    /**
     * Same as weightMeasurements, but keyed on temperature and on the Celsius flag.
     */
    val temperatureMeasurements
        get() =
            combineLatest(notesEvents, measurementUnits) { fetchedNotesEvents, fetchedUnits ->
                MeasurementLog(
                    fetchedUnits.temperatureCelsius,
                    fetchedNotesEvents.filter { it.temperature != null }
                        .map { Measurement(it.date, it.temperature!!) }
                        .sortedBy { it.date }
                )
            }

    fun setMassAsMetric(value: Boolean) {
        userInfoRepository.setMassAsMetric(value)
    }

    fun setTemperatureAsCelsius(value: Boolean) {
        userInfoRepository.setTemperatureAsCelsius(value)
    }

    fun setLengthAsMetric(value: Boolean) {
        userInfoRepository.setLengthAsMetric(value)
    }

    fun setVolumeAsMetric(value: Boolean) {
        userInfoRepository.setVolumeAsMetric(value)
    }

    fun deleteTemperature(date: LocalDate) {
        notesEventRepository.deleteTemperature(date)
    }

    fun deleteWeight(date: LocalDate) {
        notesEventRepository.deleteWeight(date)
    }

    /**
     * Height is divided by 100 before squaring, so it is taken in centimeters. For height 180 the
     * square is 3.24. A last weight of 81 then gives BMI 25.0, a target weight of 69.66 and a
     * range of 59.94 to 80.68.
     */
    fun getBmiCalculations(data: WeightSummary, height: Float) =
        BmiCalculations(
            data.lastMeasured.value / (height/100).pow(2),
            TARGET_BMI * (height/100).pow(2),
            Pair(RECOMMENDED_BMI_LOW, RECOMMENDED_BMI_HIGH),
            Pair(RECOMMENDED_BMI_LOW * (height/100).pow(2), RECOMMENDED_BMI_HIGH * (height/100).pow(2))
        )

    /**
     * BMI values that getBmiCalculations multiplies by the squared height.
     */
    companion object {
        const val RECOMMENDED_BMI_LOW = 18.5
        const val RECOMMENDED_BMI_HIGH = 24.9
        const val TARGET_BMI = 21.5
    }
}
