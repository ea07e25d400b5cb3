package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

class PdReportStateMapper(private val viewModel: PdReportViewModel) {

    /**
     * A null flag counts as false, so the summary shows only on true. Null dates pass through
     * unchanged.
     */
    operator fun invoke(
        startDate: LocalDate?,
        endDate: LocalDate?,
        showSummary: Boolean?,
        wasEverPremium: Boolean?
    ) = PdReportViewModel.PdReportState(
        shouldShowPromo = viewModel.shouldShowPdReportPromo(
            startDate, endDate, wasEverPremium ?: false
        ),
        showSummary = showSummary == true
    )
}
