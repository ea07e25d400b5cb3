/*
 * Gives the navigation action from the height screen to the weight screen, as a NavDirections with
 * no arguments.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class HeightFragmentDirections private constructor() {
  companion object {
    public fun actionHeightFragmentToWeightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_heightFragment_to_weightFragment)
  }
}
