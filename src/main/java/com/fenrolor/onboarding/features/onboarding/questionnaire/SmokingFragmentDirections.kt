/*
 * Provides the single argument-free navigation action from the smoking screen to the health goal
 * screen as a NavDirections value.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class SmokingFragmentDirections private constructor() {
  public companion object {
    public fun actionSmokingFragmentToHealthGoalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_smokingFragment_to_healthGoalFragment)
  }
}
