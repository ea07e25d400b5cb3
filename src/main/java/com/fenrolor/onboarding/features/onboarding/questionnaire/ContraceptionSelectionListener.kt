/*
 * Handles a pick in the contraception picker. It disables the picker, stores the matching
 * Contraception value in the shared view model, then navigates on to the health goal screen.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.Contraception
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class ContraceptionSelectionListener(
    val picker: OptionPicker,
    val contraceptionFragment: ContraceptionFragment
) : Function1<List<OptionItem>, Unit>  {
    override fun invoke(options: List<OptionItem>) {
        picker.isEnabled = false
        // Only the first selected option counts. Its index is used as an ordinal into
        // Contraception, so picker indices must follow the enum order.
        contraceptionFragment.sharedViewModel.contraception = Contraception.values()[options.first().index]

        contraceptionFragment.safeNavigateFromNavController(
            ContraceptionFragmentDirections.actionContraceptionFragmentToHealthGoalFragment()
        )
    }
}
