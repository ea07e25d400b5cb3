/*
 * Supplies the one action out of AppUsageInfoFragment, to the birthday step; it carries no
 * arguments.
 */
package com.fenrolor.onboarding.features.intro.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

class AppUsageInfoFragmentDirections private constructor() {
    companion object {
        fun actionAppUsageInfoFragmentToBirthdayFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_appUsageInfoFragment_to_birthdayFragment)
    }
}
