/*
 * Builds the two navigation actions that leave the promo screen, each a NavDirections with a fixed
 * action id and no arguments.
 */
package com.fenrolor.onboarding.features.onboarding.promo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

/**
 * The private constructor means it is used only through the companion factories, which return a
 * new object on each call.
 */
class EncryptionPromoFragmentDirections private constructor() {
  companion object {
    fun actionEncryptionPromoFragmentToPregnancyPreventionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_encryptionPromoFragment_to_pregnancyPreventionFragment)

    fun actionEncryptionPromoFragmentToProgramCreationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_encryptionPromoFragment_to_programCreationFragment)
  }
}
