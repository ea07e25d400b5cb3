/*
 * Builds the navigation actions that leave the temperature screen: a self action taking a display
 * mode and bottom-bar flag, the skin temperature info screen, and the measurement log, whose type
 * defaults to Temperature.
 */
package com.fenrolor.pdcore.features.temperature

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.features.measurement.MeasurementType

class TemperatureFragmentDirections private constructor() {
    companion object {
        fun self(
            displayMode: DisplayMode = DisplayMode.Weekly,
            displayBottomBar: Boolean = true
        ): NavDirections = ActionSelf(displayMode, displayBottomBar)

        /**
         * That screen takes no arguments, so only the action id is passed.
         */
        fun openSkinTemperatureInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.openSkinTemperatureInfoFragment)

        fun actionTemperatureFragmentToMeasurementLogFragment(
            measurementType: MeasurementType = MeasurementType.Temperature
        ): NavDirections = ActionTemperatureFragmentToMeasurementLogFragment(measurementType)
    }
}
