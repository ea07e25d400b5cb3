/*
 * Supplies the single navigation action from the first pregnancy screen to topics, with an action
 * id and no arguments.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class FirstPregnancyFragmentDirections private constructor() {
    companion object {
        fun actionFirstPregnancyFragmentToTopicsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_firstPregnancyFragment_to_topicsFragment)
    }
}
