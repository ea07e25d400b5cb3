/*
 * Supplies the argument-free navigation action from the health-goal screen to the other-goals
 * screen, which HealthGoalFragment takes for non-FULL variants.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class HealthGoalFragmentDirections private constructor() {
  public companion object {
    public fun actionHealthGoalFragmentToOtherGoalsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthGoalFragment_to_otherGoalsFragment)
  }
}
