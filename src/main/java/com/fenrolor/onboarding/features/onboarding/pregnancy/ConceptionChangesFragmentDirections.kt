/*
 * Builds the argument-free navigation action from the conception-changes screen to the
 * menstrual-cramps screen. Only the companion function is reachable.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class ConceptionChangesFragmentDirections private constructor() {
    companion object {
        fun actionConceptionChangesFragmentToMenstrualCrampsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_conceptionChangesFragment_to_menstrualCrampsFragment)
        }
    }
}
