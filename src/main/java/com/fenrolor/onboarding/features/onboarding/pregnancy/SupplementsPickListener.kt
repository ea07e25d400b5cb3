/*
 * Module-internal handler for the supplements screen. It disables the picker, maps the picked
 * index onto Supplements.entries, stores the result as usesSupplements and navigates to the
 * conception-changes screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.Supplements
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

internal class SupplementsPickListener(
    val picker: OptionPicker,
    val fragment: SupplementsFragment,
) : Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        picker.setEnabled(false)
        fragment.sharedViewModel.usesSupplements = Supplements.entries[p1.first().index]
        fragment.safeNavigateFromNavController(SupplementsFragmentDirections.actionSupplementsFragmentToConceptionChangesFragment(),
        )
    }
}
