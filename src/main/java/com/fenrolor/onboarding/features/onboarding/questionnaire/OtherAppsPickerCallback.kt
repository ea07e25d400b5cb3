/*
 * Runs on each change of the other apps multi-choice picker. It toggles the next button with slide
 * animations and overwrites the stored other apps list.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.AppResources
import com.fenrolor.onboarding.core.data.enums.OtherApps
import com.fenrolor.onboarding.utils.extensions.visibility
import ui.picker.OptionItem

class OtherAppsPickerCallback(
    private val fragment: OtherAppsFragment,
    private val picker: OptionPicker
): Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        // An empty selection hides the next button, so the user can go on only with at least one
        // choice.
        fragment.binding.btnNext.visibility(
            p1.isNotEmpty(),
            AppResources.anim.btn_slide_in,
            AppResources.anim.btn_slide_out
        )
        // The list is rebuilt from the picker's current selection, mapping each index to the
        // OtherApps entry at that position.
        fragment.sharedViewModel.otherapps = picker.selectedOptions.map { OtherApps.entries[it.index] }
    }
}
