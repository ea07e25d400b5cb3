/*
 * Records in the fragment's view model whether volumes are shown in metric units.
 */
package com.fenrolor.pdcore.features.measurement

import ui.picker.MeasurementUnit

internal class SetVolumeMetricLambda(private val fragment: UnitsFragment) : (MeasurementUnit) -> Unit {
    override fun invoke(unit: MeasurementUnit) {
        // Any unit other than METRIC stores false.
        fragment.viewModel.setVolumeAsMetric(unit == MeasurementUnit.METRIC)
    }
}
