/*
 * Supplies the argument-free navigation actions leaving the diet screen, to the encryption promo,
 * height and other-apps screens. Each wraps one action id in ActionOnlyNavDirections, and
 * DietFragment itself uses only the encryption promo action.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class DietFragmentDirections private constructor() {
  public companion object {
    public fun actionDietFragmentToEncryptionPromoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dietFragment_to_encryptionPromoFragment)

    public fun actionDietFragmentToHeightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dietFragment_to_heightFragment)

    public fun actionDietFragmentToOtherAppsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dietFragment_to_otherAppsFragment)
  }
}
