/*
 * Holds a date range's temperature and weight summaries, either possibly null, with unit flags.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

data class MeasurementsSummary(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val temperatureSummary: TemperatureSummary?,
    val weightSummary: WeightSummary?,
    val temperatureCelsius: Boolean,
    val massMetric: Boolean
)
