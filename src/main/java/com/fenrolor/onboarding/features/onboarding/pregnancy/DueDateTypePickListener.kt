/*
 * Handles a pick on the due-date screen by locking the picker and saving the chosen DueDateType to
 * the shared view model. It then navigates to the setup screen, passing the same type as the
 * argument.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.DueDateType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class DueDateTypePickListener(
    val picker: OptionPicker,
    val fragment: DueDateFragment,
) : Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        picker.isEnabled = false
        // The option index is taken as the enum ordinal, and an empty list makes first() throw.
        val type = DueDateType.values()[p1.first().index]
        fragment.sharedViewModel.dueDateCalculationType = type
        fragment.safeNavigateFromNavController(DueDateFragmentDirections.actionDueDateFragmentToDueDateSetupFragment(type),
        )
    }
}
