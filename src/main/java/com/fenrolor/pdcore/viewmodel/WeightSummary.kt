/*
 * Bundles weight measurements with the last one, a nullable trend and an average.
 */
package com.fenrolor.pdcore.viewmodel

data class WeightSummary(
    val measurements: List<Measurement>,
    val lastMeasured: Measurement,
    val trend: Double?,
    val average: Double
)
