/*
 * Deletes the temperature entry for a measurement's date through the log fragment's view model
 * when invoked.
 */
package com.fenrolor.pdcore.features.measurement

import com.fenrolor.pdcore.viewmodel.Measurement

internal class DeleteTemperatureHandler(private val fragment: MeasurementLogFragment) :
    Function1<Measurement, Unit> {
    override fun invoke(it: Measurement) {
        fragment.measurementViewModel.deleteTemperature(it.date)
    }
}
