/*
 * Pairs a unit-system flag with a list of dated measurements.
 */
package com.fenrolor.pdcore.viewmodel

data class MeasurementLog(val isSiUnits: Boolean, val measurements: List<Measurement>)
