/*
 * Finds the measurement with the latest date in a log and returns a LiveData that pairs it with
 * the daily aggregate the fragment's temperature view model gives for that date.
 */
package com.fenrolor.pdcore.features.temperature

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import com.fenrolor.pdcore.viewmodel.Measurement
import com.fenrolor.pdcore.viewmodel.MeasurementLog

class LatestAggregateLiveData(
    private val fragment: TemperatureFragment
) : ((MeasurementLog?) -> LiveData<Pair<Measurement, TemperatureDailyAggregate?>>?) {

    override fun invoke(log: MeasurementLog?): LiveData<Pair<Measurement, TemperatureDailyAggregate?>>? {
        val latestMeasurement = log?.measurements?.maxByOrNull { measurement -> measurement.date }
        // A null log, a null measurement list or an empty list yields null instead of a LiveData.
        return latestMeasurement?.let { measurement ->
            fragment.temperatureViewModel.getDailyAggregate(measurement.date).map { aggregateData ->
                measurement to aggregateData
            }
        }
    }
}
