/*
 * Gives the one navigation action from the pregnancy chances screen to the smoking screen, as
 * NavDirections that hold only an action id and no arguments.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class PregnancyChancesFragmentDirections private constructor() {
  companion object {
    fun actionPregnancyChancesFragmentToSmokingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pregnancyChancesFragment_to_smokingFragment)
  }
}
