/*
 * Calls navigateToMeetIvy on the host activity, and does nothing when that activity is not a
 * MeasurementNavigator.
 */
package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.features.measurement.MeasurementNavigator

class MeetIvyNavigationAction(
    private val fragment: TemperatureFragment
) : () -> Unit {

    override fun invoke() {
        val navigator = fragment.requireActivity() as? MeasurementNavigator
        navigator?.navigateToMeetIvy()
    }
}
