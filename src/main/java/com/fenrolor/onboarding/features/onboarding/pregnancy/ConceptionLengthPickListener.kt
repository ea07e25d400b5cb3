/*
 * Handles a single pick on the conception-length screen. It locks the picker and stores the chosen
 * ConceptionLength in the fragment's shared view model. It then routes to the cycle-regularity
 * step for JUST_STARTING or MONTHS_1_TO_3, and to the assisted-conception step for any other
 * answer.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.ConceptionLength
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class ConceptionLengthPickListener(
    val picker: OptionPicker,
    val fragment: ConceptionLengthFragment,
) : Function1<List<OptionItem>, Unit> {

    override fun invoke(p1: List<OptionItem>) {
        picker.setEnabled(false)
        // The option index is used as the enum ordinal, so the picker's options must follow
        // ConceptionLength's declaration order. An empty list makes first() throw.
        fragment.sharedViewModel.conceptionLength = ConceptionLength.values()[p1.first().index]
        if (fragment.sharedViewModel.conceptionLength != ConceptionLength.JUST_STARTING &&
            fragment.sharedViewModel.conceptionLength != ConceptionLength.MONTHS_1_TO_3
        ) {
            fragment.safeNavigateFromNavController(ConceptionLengthFragmentDirections.actionConceptionLengthFragmentToAssistedConceptionFragment(),
            )
        } else {
            fragment.safeNavigateFromNavController(ConceptionLengthFragmentDirections.actionConceptionLengthFragmentToCycleRegularityFragment(),
            )
        }
    }
}
