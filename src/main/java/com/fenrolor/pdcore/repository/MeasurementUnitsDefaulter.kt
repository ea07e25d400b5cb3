/*
 * Turns a missing MeasurementUnits into a freshly built default instance, so a mapped stream never
 * carries null.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.MeasurementUnits

internal object MeasurementUnitsDefaulter : (MeasurementUnits?) -> MeasurementUnits {

    override fun invoke(measurementUnits: MeasurementUnits?): MeasurementUnits =
        measurementUnits ?: MeasurementUnits()
}
