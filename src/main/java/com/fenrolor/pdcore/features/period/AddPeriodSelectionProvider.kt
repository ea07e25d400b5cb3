/*
 * Builds Koin parameters from the fragment's selection. It passes a date range pair when an end
 * date exists, and otherwise a single start date that defaults to today.
 */
package com.fenrolor.pdcore.features.period

import org.joda.time.LocalDate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class AddPeriodSelectionProvider(private val fragment: AddPeriodFragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val startDate = fragment.startDate ?: LocalDate.now()
        val endDate = fragment.endDate
        // Only one of the two positions is non-null: (null, date) for a single day, or (pair,
        // null) for a range.
        return if (endDate == null) {
            parametersOf(null, startDate)
        } else {
            parametersOf(startDate to endDate, null)
        }
    }
}
