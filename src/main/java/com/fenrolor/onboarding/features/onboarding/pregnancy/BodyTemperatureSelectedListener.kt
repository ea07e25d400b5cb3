/*
 * Handles the single answer on the body temperature screen: it locks the picker, saves the chosen
 * VariedAnswer on the shared view model, then goes to the pregnancy chances screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.VariedAnswer
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import ui.picker.OptionItem

internal class BodyTemperatureSelectedListener(private val picker: OptionPicker, private val fragment: BodyTemperatureFragment) :
    Function1<List<@JvmSuppressWildcards OptionItem>, Unit> {
    override fun invoke(items: List<OptionItem>) {
        // Disabled before saving and navigating, so the picker takes no further input here.
        picker.setEnabled(false)
        // first() throws on an empty list. The option index is used as the VariedAnswer ordinal.
        fragment.sharedViewModel.userMeasuresBasalBodyTemperature = VariedAnswer.values()[items.first().index]
        fragment.safeNavigateFromNavController(BodyTemperatureFragmentDirections.actionBodyTemperatureFragmentToPregnancyChancesFragment())
    }
}
