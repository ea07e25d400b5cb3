package com.fenrolor.pdcore.features.period

import injection.ContextProvider
import org.joda.time.LocalDate
import parameters.DefinitionParameters

class AddPeriodSelectionProvider(private val fragment: AddPeriodFragment) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        // With no start date chosen, the selection starts today.
        val startDate = fragment.startDate ?: LocalDate.now()
        val endDate = fragment.endDate
        // Without an end date only the single start date is passed; with one, the start..end range
        // goes in instead.
        return if (endDate == null) {
            ContextProvider.createParameters(null, startDate)
        } else {
            ContextProvider.createParameters(startDate to endDate, null)
        }
    }
}
