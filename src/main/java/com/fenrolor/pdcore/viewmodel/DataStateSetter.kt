/*
 * Pushes each built MeasurementsSummary into the view model's dataState by setting its value.
 */
package com.fenrolor.pdcore.viewmodel

class DataStateSetter(private val viewModel: MeasurementViewModel) : (MeasurementsSummary) -> Unit {
    override fun invoke(it: MeasurementsSummary) {
        viewModel.dataState.value = it
    }
}
