/*
 * Supplies the navigation action from the content-creation progress screen to its end screen, as
 * argument-free NavDirections built from a single action id.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class ContentCreationFragmentDirections private constructor() {
  public companion object {
    public fun actionContentCreationFragmentToContentCreationEndFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contentCreationFragment_to_contentCreationEndFragment)
  }
}
