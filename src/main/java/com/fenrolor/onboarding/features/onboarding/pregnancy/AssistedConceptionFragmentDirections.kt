/*
 * Builds the argument-free navigation action from the assisted-conception screen to the
 * cycle-regularity screen. Only the companion function is reachable.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class AssistedConceptionFragmentDirections private constructor() {
    companion object {
        fun actionAssistedConceptionFragmentToCycleRegularityFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_assistedConceptionFragment_to_cycleRegularityFragment)
        }
    }
}
