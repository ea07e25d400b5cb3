/*
 * Handles a choice on the diet picker. It locks the picker and stores the chosen diet in the
 * shared view model. It then navigates to a screen picked by graph type: the cycle and pregnancy
 * graphs go to other apps or encryption promo, depending on the stored other apps flag, and
 * content goes to height.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class DietPickerCallback(
    private val picker: OptionPicker,
    private val fragment: DietFragment
): Function1<List<OptionItem>, Unit> {
    override fun invoke(p1: List<OptionItem>) {
        picker.isEnabled = false
        // The first selected item's index selects the Diet entry at that position, so index 0
        // gives the first entry; first() needs a non-empty list.
        fragment.sharedViewModel.dietPreference = Diet.entries[p1.first().index]
        fragment.safeNavigateFromNavController(when (fragment.sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE, GraphType.BECOME_PREGNANT, GraphType.TRACK_PREGNANCY ->
                if (fragment.sharedViewModel.otherAppsUsage)
                    DietFragmentDirections.actionDietFragmentToOtherAppsFragment()
                else
                    DietFragmentDirections.actionDietFragmentToEncryptionPromoFragment()
            GraphType.CONTENT ->
                DietFragmentDirections.actionDietFragmentToHeightFragment()
        })
    }
}
