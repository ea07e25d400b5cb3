/*
 * Factory for the navigation actions that leave the cycle-regularity screen: one goes to the
 * cycle-length screen with a regularity and a maximum length, the other is an argument-free action
 * to the fertile-window screen.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity

class CycleRegularityFragmentDirections private constructor() {
    companion object {
        /**
         * maxLength defaults to 100 when callers omit it.
         */
        fun actionCycleRegularityFragmentToCycleLengthFragment(
            cycleLengthRegularity: CycleLengthRegularity,
            maxLength: Int = 100
        ): NavDirections = CycleRegularityToCycleLengthAction(
            cycleLengthRegularity, maxLength)

        fun actionCycleRegularityFragmentToFertileWindowFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cycleRegularityFragment_to_fertileWindowFragment)
    }
}
