/*
 * Reacts to a cycle-regularity choice by taking the first selected option, recording whether the
 * cycle is regular and moving to the cycle-length screen with REGULAR or MAX. An empty selection
 * list does nothing.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class CycleRegularitySelectionListener(
    private val picker: OptionPicker,
    private val fragment: CycleRegularityFragment
) : ((List<OptionItem>) -> Unit) {
    override operator fun invoke(options: List<OptionItem>) {
        val option = options.firstOrNull()
        option?.let {
            // The picker is disabled before navigating and is not re-enabled here.
            picker.isEnabled = false
            // Option id 1 stands for a regular cycle
            val isRegular = it.index == 1

            // If menstrualCycleData is null the answer is dropped, but the navigation below still
            // happens.
            fragment.sharedViewModel.menstrualCycleData?.isCycleRegular = isRegular

            fragment.safeNavigateFromNavController(
                CycleRegularityFragmentDirections
                    .actionCycleRegularityFragmentToCycleLengthFragment(if (isRegular) CycleLengthRegularity.REGULAR else CycleLengthRegularity.MAX)
            )
        }
    }
}
