/*
 * Factory for the two argument-free actions that leave the period-length screen, one to symptoms
 * and one to the fertile window; PeriodLengthFragment chooses between them by graph type and
 * onboarding variant.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class PeriodLengthFragmentDirections private constructor() {
    companion object {
        fun actionPeriodLengthFragmentToSymptomsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_periodLengthFragment_to_symptomsFragment)

        fun actionPeriodLengthFragmentToFertileWindowFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_periodLengthFragment_to_fertileWindowFragment)
    }
}
