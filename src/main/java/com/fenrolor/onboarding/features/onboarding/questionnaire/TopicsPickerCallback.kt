/*
 * Runs on each change of the topics multi-choice picker. It toggles the next button with slide
 * animations and overwrites the stored topics of interest.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.AppResources
import com.fenrolor.onboarding.core.data.enums.Topics
import com.fenrolor.onboarding.utils.extensions.visibility
import ui.picker.OptionItem

class TopicsPickerCallback(
    private val fragment: TopicsFragment,
    private val picker: OptionPicker
): Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        // An empty selection hides the next button, so the user can go on only with at least one
        // topic.
        fragment.binding.btnNext.visibility(
            p1.isNotEmpty(),
            AppResources.anim.btn_slide_in,
            AppResources.anim.btn_slide_out
        )
        // The list is rebuilt from the picker's current selection, mapping each index to the
        // Topics constant at that position in declaration order.
        fragment.sharedViewModel.topicsOfInterest = picker.selectedOptions.map { Topics.values()[it.index] }
    }
}
