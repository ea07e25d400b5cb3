/*
 * Handles the pregnancy prevention answer. An empty selection is ignored; otherwise it locks the
 * picker, stores a flag and navigates to program creation.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class PregnancyPreventionCallback(private val fragment: PregnancyPreventionFragment): Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        p1.firstOrNull()?.let {
            fragment.binding.opPregnancyPrevention.isEnabled = false
            // Only index 2 stores true; indices 0 and 1 both store false.
            fragment.sharedViewModel.pregnancyPreventionGuidance = it.index == 2
            fragment.safeNavigateFromNavController(PregnancyPreventionFragmentDirections.actionPregnancyPreventionFragmentToProgramCreationFragment())
        }
    }
}
