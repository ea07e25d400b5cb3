/*
 * Exposes temperature data for a chosen date range, merged with fertile and period days from the
 * central data source. selectPeriod posts the range, and switchMap then loads the daily aggregates
 * for that range, dropping the previous range's source. dataState joins the range, those
 * aggregates and both day streams through SkinTempAndHealthDataMapper.
 */
package com.fenrolor.pdcore.features.temperature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import com.fenrolor.pdcore.utils.combineLatest

import org.joda.time.LocalDate

class TemperatureViewModel(
    internal val temperatureRepository: TemperatureRepository,
    centralDataSource: CentralDataSource
) : ViewModel() {
    private val selectedPeriod: MutableLiveData<Pair<LocalDate, LocalDate>> = MutableLiveData()
    fun getDailyAggregate(date: LocalDate): LiveData<TemperatureDailyAggregate?> {
        return temperatureRepository.getDailyAggregate(date)
    }

    fun getDailyAggregateForPeriod(
        start: LocalDate,
        end: LocalDate
    ): LiveData<List<TemperatureDailyAggregate>> {
        return temperatureRepository.getDailyAggregateForPeriod(start, end)
    }

    private val fertileDays = centralDataSource.getData().map(FertileDaysSelector)
    private val periods = centralDataSource.getData().map(PeriodsSelector)

    /**
     * Returns dataState for the caller to observe; postValue delivers the range on the main thread
     * later, so it is not yet set when this returns.
     */
    fun selectPeriod(start: LocalDate, end: LocalDate) = dataState.also {
        selectedPeriod.postValue(Pair(start, end))
    }


    /**
     * Must stay below selectedPeriod, fertileDays and periods, because Kotlin initializes
     * properties in declaration order and moving it higher would read them as null.
     */
    val dataState: LiveData<SkinTempAndHealthData?> = combineLatest(
        selectedPeriod,
        selectedPeriod.switchMap { selectedPeriod ->
            getDailyAggregateForPeriod(selectedPeriod.first, selectedPeriod.second)
        },
        fertileDays,
        periods,
        SkinTempAndHealthDataMapper
    )
}
