/*
 * Handles a pick on the menstrual-cramps screen. The picker is disabled, the MenstrualCramps value
 * at the picked index is stored in the shared view model, and navigation continues to the stress
 * screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.MenstrualCramps
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class MenstrualCrampsPickListener(
    val picker: OptionPicker,
    val fragment: MenstrualCrampsFragment,
) : Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        picker.setEnabled(false)
        fragment.sharedViewModel.menstrualCramps = MenstrualCramps.values()[p1.first().index]
        fragment.safeNavigateFromNavController(MenstrualCrampsFragmentDirections.actionMenstrualCrampsFragmentToStressFragment(),
        )
    }
}
