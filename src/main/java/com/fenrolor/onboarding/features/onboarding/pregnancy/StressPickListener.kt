/*
 * Module-internal handler for the stress screen. It disables the picker, stores the StressLevel
 * whose ordinal matches the first picked index and then navigates to the issues screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.StressLevel
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

internal class StressPickListener(
    val picker: OptionPicker,
    val fragment: StressFragment,
) : Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        picker.setEnabled(false)
        fragment.sharedViewModel.stressLevel = StressLevel.values()[p1.first().index]
        fragment.safeNavigateFromNavController(StressFragmentDirections.actionStressFragmentToIssuesFragment(),
        )
    }
}
