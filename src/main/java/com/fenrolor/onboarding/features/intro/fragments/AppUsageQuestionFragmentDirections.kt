/*
 * Builds the action from the usage question to the info screen, carrying the chosen
 * AppUsageReason; if none is given it sends TRACK_CYCLE, the same default AppUsageInfoFragmentArgs
 * applies.
 */
package com.fenrolor.onboarding.features.intro.fragments

import androidx.navigation.NavDirections
import com.fenrolor.onboarding.core.data.enums.AppUsageReason

class AppUsageQuestionFragmentDirections private constructor() {
    companion object {
        fun actionAppUsageQuestionFragmentToAppUsageInfoFragment(
            appUsage: AppUsageReason = AppUsageReason.TRACK_CYCLE
        ): NavDirections = ActionAppUsageQuestionFragmentToAppUsageInfoFragment(appUsage)
    }
}
