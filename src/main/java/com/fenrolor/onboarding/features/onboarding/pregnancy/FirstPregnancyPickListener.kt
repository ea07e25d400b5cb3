/*
 * Handles the first-pregnancy question. A non-empty pick disables both the skip button and the
 * picker, saves the answer and navigates to the topics screen, while an empty list does nothing.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class FirstPregnancyPickListener(
    val fragment: FirstPregnancyFragment,
    val picker: OptionPicker,
) : Function1<List<OptionItem>, Unit> {

    override fun invoke(p1: List<OptionItem>) {
        val item = p1.firstOrNull()
        if (item != null) {
            fragment.binding.btnSkip.setEnabled(false)
            picker.setEnabled(false)
            // Only index 1 counts as a first pregnancy; index 0 or any other index stores false.
            fragment.sharedViewModel.isFirstPregnancy = item.index == 1
            fragment.safeNavigateFromNavController(FirstPregnancyFragmentDirections.actionFirstPregnancyFragmentToTopicsFragment(),
            )
        }
    }
}
