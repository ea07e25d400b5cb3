/*
 * Carries one day's temperature value together with its min and max.
 */
package com.fenrolor.pdcore.features.temperature

data class SkinTemperatureItem(
    val min: Double,
    val max: Double,
    val value: Double
)
