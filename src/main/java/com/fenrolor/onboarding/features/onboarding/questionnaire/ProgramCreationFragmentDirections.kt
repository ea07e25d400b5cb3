/*
 * Builds the navigation action from program creation to the promo screen, carrying a promo page
 * number that defaults to 0.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.NavDirections

public class ProgramCreationFragmentDirections private constructor() {
  public companion object {
    public fun actionProgramCreationFragmentToPromoFragment(promoPage: Int = 0): NavDirections =
        ActionProgramCreationFragmentToPromoFragment(promoPage)
  }
}
