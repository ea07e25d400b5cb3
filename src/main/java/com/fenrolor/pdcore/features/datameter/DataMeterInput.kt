/*
 * Holds the four raw counts that DataMeterAlgorithm.calculateScore clamps and weights into a
 * percentage.
 */
package com.fenrolor.pdcore.features.datameter

data class DataMeterInput(
    val closedCycles: Int,
    val syncDays: Int,
    val dischargeDays: Int,
    val symptomDays: Int,
)
