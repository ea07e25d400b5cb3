/*
 * Factory for the navigation actions that leave the cycle-length screen: one goes to the
 * period-length screen with the chosen regularity, the other reloads the same screen.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import androidx.navigation.NavDirections
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity

class CycleLengthFragmentDirections private constructor() {
    companion object {
        fun actionCycleLengthFragmentToPeriodLengthFragment(
            cycleLengthRegularity: CycleLengthRegularity
        ): NavDirections = CycleLengthToPeriodLengthAction(cycleLengthRegularity)

        /**
         * With no arguments, the self action carries CycleLengthRegularity.MIN and a maxLength of
         * 100.
         */
        fun actionCycleLengthFragmentSelf(
            cycleLengthRegularity: CycleLengthRegularity = CycleLengthRegularity.MIN,
            maxLength: Int = 100
        ): NavDirections = ActionCycleLengthFragmentSelf(cycleLengthRegularity, maxLength)
    }
}
