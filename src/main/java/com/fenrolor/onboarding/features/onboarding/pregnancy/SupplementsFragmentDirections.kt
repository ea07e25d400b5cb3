/*
 * Gives the one navigation action from the supplements screen to the conception changes screen, as
 * argument-free NavDirections.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class SupplementsFragmentDirections private constructor() {
  companion object {
    fun actionSupplementsFragmentToConceptionChangesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_supplementsFragment_to_conceptionChangesFragment)
  }
}
