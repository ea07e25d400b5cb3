/*
 * Period form state: dates, end-date availability, validation outcome, mode, and the
 * ongoing-period flags.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

class PeriodUpdateState(
    val startDate: LocalDate,
    val endDate: LocalDate?,
    val endDateEnabled: Boolean,
    val validationResult: ValidationResult,
    val mode: PeriodUpdateMode,
    val ongoingPeriod: Boolean,
    val showOngoingPeriod: Boolean
)
