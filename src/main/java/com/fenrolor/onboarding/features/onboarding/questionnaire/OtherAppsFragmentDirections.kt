/*
 * Gives the navigation action from the other-apps screen to the encryption promo screen, as a
 * NavDirections without arguments.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class OtherAppsFragmentDirections private constructor() {
  companion object {
    public fun actionOtherAppsFragmentToEncryptionPromoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherAppsFragment_to_encryptionPromoFragment)
  }
}
