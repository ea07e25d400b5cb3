/*
 * Bundles a date range with per-day temperature items, any of which may be null, and optional
 * fertile and period day maps.
 */
package com.fenrolor.pdcore.features.temperature

import kotlin.Pair
import org.joda.time.LocalDate

data class SkinTempAndHealthData(
    val selectedPeriod: Pair<LocalDate, LocalDate>,
    val skinTemperatureItems: Map<LocalDate, SkinTemperatureItem?>,
    val fertileDays: Map<LocalDate, LocalDate>?,
    val periodDays: Map<LocalDate, LocalDate>?
)
