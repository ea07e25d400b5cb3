/*
 * Supplies the argument-free navigation action from the contraception screen to the health-goal
 * screen, used both by the skip button and for non-FULL variants.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class ContraceptionFragmentDirections private constructor() {
  public companion object {
    public fun actionContraceptionFragmentToHealthGoalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contraceptionFragment_to_healthGoalFragment)
  }
}
