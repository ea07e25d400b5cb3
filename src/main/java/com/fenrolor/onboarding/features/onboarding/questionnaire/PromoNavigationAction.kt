/*
 * Navigates from the program creation screen to the promo screen each time it is invoked, as a
 * no-argument action.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.onboarding.utils.safeNavigateFromNavController

class PromoNavigationAction(private val fragment: ProgramCreationFragment): Function0<Unit> {
    override fun invoke() {
        fragment.safeNavigateFromNavController(ProgramCreationFragmentDirections.actionProgramCreationFragmentToPromoFragment())
    }
}
