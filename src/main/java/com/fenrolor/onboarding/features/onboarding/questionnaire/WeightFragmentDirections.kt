/*
 * Holds the three argument-free navigation actions that leave the weight screen: to diet, to
 * supplements and to content creation. WeightFragment picks one of them according to the graph
 * type.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R

public class WeightFragmentDirections private constructor() {
  public companion object {
    public fun actionWeightFragmentToDietFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weightFragment_to_dietFragment)

    public fun actionWeightFragmentToSupplementsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weightFragment_to_supplementsFragment)

    public fun actionWeightFragmentToContentCreationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_weightFragment_to_contentCreationFragment)
  }
}
