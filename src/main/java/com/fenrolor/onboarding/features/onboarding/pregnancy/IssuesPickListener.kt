/*
 * After disabling the picker, saves into the shared view model the Issues value whose ordinal
 * equals the picked option's index, then navigates to the diet screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.Issues
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class IssuesPickListener(
    val picker: OptionPicker,
    val fragment: IssuesFragment,
) : Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        picker.setEnabled(false)
        fragment.sharedViewModel.issues = Issues.values()[p1.first().index]
        fragment.safeNavigateFromNavController(IssuesFragmentDirections.actionIssuesFragmentToDietFragment(),
        )
    }
}
