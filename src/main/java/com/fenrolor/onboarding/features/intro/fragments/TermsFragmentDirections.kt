/*
 * Argument-free navigation action from the terms screen to the intro screen, reachable only
 * through the companion factory.
 */
package com.fenrolor.onboarding.features.intro.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class TermsFragmentDirections private constructor() {
    companion object {
        fun actionTermsFragmentToIntroFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_termsFragment_to_introFragment)
    }
}
