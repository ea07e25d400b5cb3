/*
 * Unpacks a measurement, its Celsius flag and an optional daily aggregate from one nested pair,
 * then hands the date, unit flag, value and resting baseline to the fragment's history display.
 */
package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import com.fenrolor.pdcore.viewmodel.Measurement

class HistoryDisplayHandler(
    private val fragment: TemperatureFragment
) : (Pair<Pair<Measurement, Boolean>, TemperatureDailyAggregate?>) -> Unit {

    override fun invoke(measurementWithAggregate: Pair<Pair<Measurement, Boolean>, TemperatureDailyAggregate?>) {
        val measurementWithUnit = measurementWithAggregate.first
        val aggregateData = measurementWithAggregate.second
        
        val date = measurementWithUnit.first.date
        val isCelsius = measurementWithUnit.second
        val value = measurementWithUnit.first.value
        // Null when there is no aggregate, no resting skin value or no shift in it.
        val baseline = aggregateData?.skinTempResting?.shift
        
        fragment.displayHistory(
            date,
            isCelsius,
            value,
            baseline
        )
    }
}
