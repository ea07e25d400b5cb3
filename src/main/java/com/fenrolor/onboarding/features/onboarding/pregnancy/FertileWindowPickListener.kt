/*
 * Records whether the user calculates a fertile window. A pick disables the picker, stores the
 * VariedAnswer at the option's index in the shared view model and moves on to the body-temperature
 * screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.VariedAnswer
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class FertileWindowPickListener(
    val picker: OptionPicker,
    val fragment: FertileWindowFragment,
) : Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        picker.setEnabled(false)
        fragment.sharedViewModel.userCalculatesFertileWindow = VariedAnswer.values()[p1.first().index]
        fragment.safeNavigateFromNavController(FertileWindowFragmentDirections.actionFertileWindowFragmentToBodyTemperatureFragment(),
        )
    }
}
