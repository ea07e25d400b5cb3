/*
 * Handles the single answer on the conception changes screen: it locks the picker, saves the
 * chosen ConceptionChanges value on the shared view model, then goes to the menstrual cramps
 * screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.ConceptionChanges
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

internal class ConceptionChangesSelectedListener(private val picker: OptionPicker, private val fragment: ConceptionChangesFragment) :
    Function1<List<@JvmSuppressWildcards OptionItem>, Unit> {
    override fun invoke(item: List<OptionItem>) {
        // Disabled before saving and navigating, so the picker takes no further input here.
        picker.setEnabled(false)
        // first() throws on an empty list. The option index is used as the ConceptionChanges
        // ordinal.
        fragment.sharedViewModel.changesInPreparationForConception = ConceptionChanges.values()[item.first().index]
        fragment.safeNavigateFromNavController(ConceptionChangesFragmentDirections.actionConceptionChangesFragmentToMenstrualCrampsFragment())
    }
}
