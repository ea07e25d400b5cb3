/*
 * Gives the single navigation action from the pregnancy prevention screen to the program creation
 * screen, without arguments.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class PregnancyPreventionFragmentDirections private constructor() {
  companion object {
    public fun actionPregnancyPreventionFragmentToProgramCreationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pregnancyPreventionFragment_to_programCreationFragment)
  }
}
