/*
 * Supplies the single navigation action from the menstrual cramps screen to stress, with an action
 * id and no arguments.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class MenstrualCrampsFragmentDirections private constructor() {
    companion object {
        fun actionMenstrualCrampsFragmentToStressFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_menstrualCrampsFragment_to_stressFragment)
    }
}
