/*
 * Builds the cycle data state from reproductive data in two steps. First, createInfo derives the
 * current cycle info from periods, predictions and pregnancies as of viewModel.today. Then
 * toDataState merges that info with lengths, averages and the days since no data.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.utils.createInfo
import java.util.TreeMap
import org.joda.time.Days
import org.joda.time.LocalDate

class TormeRiaStateMapper(private val viewModel: TormeRiaViewModel) : (ReproductiveData, LocalDate) -> TormeRiaDataState {

    override operator fun invoke(
        data: ReproductiveData, timeSinceNoData: LocalDate
    ): TormeRiaDataState {
        // The cast throws ClassCastException unless periods is really a TreeMap.
        val cycleInfo = createInfo(
            periods = data.periods as TreeMap<LocalDate, LocalDate?>,
            periodPredictions = data.predictions.periodPredictions,
            fertileDays = data.predictions.fertileDays,
            ovulationDays = data.predictions.ovulationDays,
            pastPregnancies = data.pastPregnancies,
            ongoingPregnancy = data.ongoingPregnancy,
            maxCycleLength = data.maxCycleLength,
            usualPeriodLength = data.usualPeriodLength,
            today = viewModel.today
        )
        // Counts whole days from timeSinceNoData to the system date: three days ago gives 3, and a
        // future date gives a negative count.
        val daysSinceNoData = Days.daysBetween(timeSinceNoData, LocalDate.now()).days
        return toDataState(
            hasOngoingPregnancy = data.ongoingPregnancy != null,
            usualCycleLength = data.usualCycleLength,
            cycleInfo = cycleInfo,
            today = viewModel.today,
            daysSinceNoData = daysSinceNoData,
            averageCycleLength = data.averageCycleLength,
            averagePeriodLength = data.averagePeriodLength,
            periods = data.periods,
            showFertileDays = data.showFertileDays
        )
    }
}
