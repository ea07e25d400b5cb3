/*
 * Handles changes in the assisted reproduction multi-select picker by showing the next button only
 * while something is picked and saving every picked option to the shared view model as
 * AssistedReproduction values.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.data.enums.AssistedReproduction
import com.fenrolor.onboarding.utils.extensions.visibility
import ui.picker.OptionItem

internal class AssistedReproductionSelectedListener(
    private val fragment: AssistedConceptionFragment,
    private val picker: OptionPicker,
) : (List<OptionItem>) -> Unit {
    override fun invoke(items: List<OptionItem>) {
        with(fragment) {
            binding.btnNext.visibility(items.isNotEmpty(), R.anim.btn_slide_in, R.anim.btn_slide_out)
            // This reads the picker's own selection, not the passed list, and uses each option
            // index as an enum ordinal. An index outside the enum's range throws.
            sharedViewModel.assistedReproduction =
                picker.selectedOptions
                    .map { item -> AssistedReproduction.values()[item.index] }
        }
    }
}
