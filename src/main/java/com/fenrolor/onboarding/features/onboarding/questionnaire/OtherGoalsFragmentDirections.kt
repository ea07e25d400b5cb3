/*
 * Gives the two navigation actions out of the other-goals screen, one to the diet screen and one
 * to the topics screen, each as a NavDirections without arguments.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class OtherGoalsFragmentDirections private constructor() {
  companion object {
    public fun actionOtherGoalsFragmentToDietFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherGoalsFragment_to_dietFragment)

    public fun actionOtherGoalsFragmentToTopicsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherGoalsFragment_to_topicsFragment)
  }
}
