/*
 * Provides the single argument-free navigation action from the symptoms screen to the
 * contraception screen as a NavDirections value.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class SymptomsFragmentDirections private constructor() {
  public companion object {
    public fun actionSymptomsFragmentToContraceptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_symptomsFragment_to_contraceptionFragment)
  }
}
