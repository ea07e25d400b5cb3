/*
 * Provides the single argument-free navigation action from the topics screen to the height screen
 * as a NavDirections value.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class TopicsFragmentDirections private constructor() {
  public companion object {
    public fun actionTopicsFragmentToHeightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_topicsFragment_to_heightFragment)
  }
}
