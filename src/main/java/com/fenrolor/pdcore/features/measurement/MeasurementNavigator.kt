/*
 * Declares the navigation actions a host activity provides to the measurement screens.
 */
package com.fenrolor.pdcore.features.measurement

import org.joda.time.LocalDate

interface MeasurementNavigator {
    fun navigateToMeetIvy()
    fun navigateToTemperatureHistory()
    fun navigateToTemperatureEntry(date: LocalDate)
}
