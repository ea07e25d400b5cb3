/*
 * Regroups a measurement-and-aggregate pair with the temperatureCelsius flag from the units,
 * producing the nested shape that HistoryDisplayHandler unpacks.
 */
package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import com.fenrolor.pdcore.viewmodel.Measurement

object MeasurementUnitsCombiner : (
    Pair<Measurement, TemperatureDailyAggregate?>,
    MeasurementUnits
) -> Pair<Pair<Measurement, Boolean>, TemperatureDailyAggregate?> {
    override fun invoke(
        measurementWithAggregate: Pair<Measurement, TemperatureDailyAggregate?>,
        units: MeasurementUnits
    ): Pair<Pair<Measurement, Boolean>, TemperatureDailyAggregate?> {
        // The flag sits beside the measurement in the inner pair, and the aggregate, which may be
        // null, passes through unchanged.
        return (measurementWithAggregate.first to units.temperatureCelsius) to measurementWithAggregate.second
    }
}
