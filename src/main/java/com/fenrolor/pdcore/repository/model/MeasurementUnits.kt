/*
 * Holds unit choices per quantity, and each flag defaults to false.
 */
package com.fenrolor.pdcore.repository.model

data class MeasurementUnits(
	val lengthMetric: Boolean = false,
	val massMetric: Boolean = false,
	val temperatureCelsius: Boolean = false,
	val volumeMetric: Boolean = false
)
