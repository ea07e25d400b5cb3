/*
 * Turns a selected end date into a period for both view models, one week or one month long
 * depending on the fragment's display mode.
 */
package com.fenrolor.pdcore.features.temperature

import org.joda.time.LocalDate

class PeriodSelectionHandler(
    private val fragment: TemperatureFragment
) : (LocalDate) -> Unit {
    override fun invoke(selectedDate: LocalDate) {
        val newStartDate = when (fragment.getMode()) {
            DisplayMode.Weekly -> selectedDate.minusWeeks(1)
            DisplayMode.Monthly -> selectedDate.minusMonths(1)
        }
        
        // Adding one day keeps the range inclusive at exactly a week or a month, e.g. selecting
        // the 14th in weekly mode gives the 8th through the 14th.
        newStartDate?.let { startDate ->
            fragment.measurementViewModel.selectMeasurementPeriod(startDate.plusDays(1), selectedDate)
            fragment.temperatureViewModel.selectPeriod(startDate.plusDays(1), selectedDate)
        }
    }
}
