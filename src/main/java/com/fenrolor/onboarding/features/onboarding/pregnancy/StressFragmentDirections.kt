/*
 * Gives the one navigation action from the stress screen to the issues screen, as argument-free
 * NavDirections.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class StressFragmentDirections private constructor() {
  companion object {
    fun actionStressFragmentToIssuesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stressFragment_to_issuesFragment)
  }
}
