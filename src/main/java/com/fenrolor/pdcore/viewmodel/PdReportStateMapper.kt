package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

class PdReportStateMapper(private val viewModel: PdReportViewModel) {

    /**
     * A null flag counts as false, so the subscription and the offer count only on true. Null
     * dates pass through unchanged.
     */
    operator fun invoke(
        lastRequestedDate: LocalDate?,
        dismissedDate: LocalDate?,
        hasSubscription: Boolean?,
        featureEnabled: Boolean?
    ) = PdReportViewModel.PdReportState(
        shouldShow = viewModel.shouldShowPdReportPromo(
            lastRequestedDate, dismissedDate, featureEnabled ?: false
        ),
        hasSubscription = hasSubscription == true
    )
}
