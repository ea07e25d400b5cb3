/*
 * Handles the smoking answer. An empty selection is ignored; otherwise it locks the picker, stores
 * whether the user smokes and navigates to the health goal screen.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class SmokingPickerCallback(
    private val picker: OptionPicker,
    private val fragment: SmokingFragment
): Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        p1.firstOrNull()?.let {
            // The picker is locked only inside this non-empty branch, so an empty callback leaves
            // it usable.
            picker.isEnabled = false
            // Index 1 stores true and any other index stores false.
            fragment.sharedViewModel.userIsSmoking = it.index == 1
            fragment.safeNavigateFromNavController(SmokingFragmentDirections.actionSmokingFragmentToHealthGoalFragment())
        }
    }
}
