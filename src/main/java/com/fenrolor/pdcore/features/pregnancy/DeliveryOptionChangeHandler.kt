/*
 * Picker change listener on the delivery screen that keeps the next button's enabled state and
 * label in step with the selection.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.databinding.FragmentPregnancyDeliveryBinding
import ui.picker.OptionItem

internal class DeliveryOptionChangeHandler(
    private val binding: FragmentPregnancyDeliveryBinding,
    private val fragment: DeliveryFragment
) : Function1<List<OptionItem>, Unit> {

    override fun invoke(selectedOption: List<OptionItem>) {
        binding.buttonNext.isEnabled = !binding.deliveryPicker.selectedOptions.isEmpty()
        // Options are matched to BirthType by index against ordinal, and an empty selection gives
        // null, which picks the save label.
        val showButton = selectedOption.firstOrNull()?.index == BirthType.VAGINAL_BIRTH.ordinal
        binding.buttonNext.text = when (showButton) {
            true -> fragment.getString(ResourceIds.string.pd_core_general_continue)
            false -> fragment.getString(ResourceIds.string.pd_core_save)
        }
    }
}
