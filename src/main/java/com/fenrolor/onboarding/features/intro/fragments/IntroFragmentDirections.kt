/*
 * Supplies the navigation action that leads from the intro screen to the app usage question, with
 * no arguments.
 */
package com.fenrolor.onboarding.features.intro.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fenrolor.onboarding.R

class IntroFragmentDirections private constructor() {
  companion object {
    fun actionIntroFragmentToAppUsageQuestionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_introFragment_to_appUsageQuestionFragment)
  }
}
