/*
 * Handles a health goal choice: it disables the picker, stores the chosen goal and navigates to
 * the other goals screen.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class HealthGoalPickerCallback(private val fragment: HealthGoalFragment): Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        fragment.binding.opHealthGoal.isEnabled = false
        // The first item's index selects the HealthGoal entry at that position; first() needs at
        // least one item.
        fragment.sharedViewModel.healthGoal = HealthGoal.entries[p1.first().index]
        fragment.safeNavigateFromNavController(HealthGoalFragmentDirections.actionHealthGoalFragmentToOtherGoalsFragment())
    }
}
