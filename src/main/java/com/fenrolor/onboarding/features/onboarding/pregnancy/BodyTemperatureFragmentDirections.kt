/*
 * Builds the argument-free navigation action from the body-temperature screen to the
 * pregnancy-chances screen. Only the companion function is reachable.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class BodyTemperatureFragmentDirections private constructor() {
    companion object {
        fun actionBodyTemperatureFragmentToPregnancyChancesFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_bodyTemperatureFragment_to_pregnancyChancesFragment)
        }
    }
}
