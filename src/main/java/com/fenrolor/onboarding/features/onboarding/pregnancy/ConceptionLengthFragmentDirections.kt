/*
 * Builds the two argument-free navigation actions out of the conception-length screen, one to
 * assisted conception and one to cycle regularity; the private constructor leaves the companion
 * functions as the only entry points.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class ConceptionLengthFragmentDirections private constructor() {
  companion object {
    fun actionConceptionLengthFragmentToAssistedConceptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conceptionLengthFragment_to_assistedConceptionFragment)

    fun actionConceptionLengthFragmentToCycleRegularityFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conceptionLengthFragment_to_cycleRegularityFragment)
  }
}
