/*
 * Gives the one navigation action from the pregnancy set-up screen to the first pregnancy screen,
 * as argument-free NavDirections.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class PregnancySetUpFragmentDirections private constructor() {
  companion object {
    fun actionPregnancySetUpFragmentToFirstPregnancyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pregnancySetUpFragment_to_firstPregnancyFragment)
  }
}
