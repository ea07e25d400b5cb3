/*
 * Reacts to view-model data on the delivery screen. It finds the pregnancy whose start date equals
 * the navigation argument and, while options are waiting in the fragment, loads them into the
 * picker with the stored delivery type preselected. It sets DeliveryOptionChangeHandler as the
 * picker listener before adding the options and empties fragment.options afterwards, so later
 * emissions skip the block unless the list is refilled.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.view.View
import com.fenrolor.pdcore.databinding.FragmentPregnancyDeliveryBinding
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import ui.picker.OptionItem

internal class DeliveryStateHandler(
    private val args: DeliveryFragmentArgs,
    private val fragment: DeliveryFragment,
    private val binding: FragmentPregnancyDeliveryBinding
) : Function1<ReproductiveHealthViewModel.DataState, Unit> {

    override fun invoke(dataState: ReproductiveHealthViewModel.DataState) {
        val pregnancy = dataState.pregnancies.find { it.startDate == args.startDate }
        // Pending options are handed to the picker once, preselecting the stored delivery type
        if (fragment.options.isNotEmpty()) {
            // Turns the stored type into the BirthType ordinal used as an option index; no
            // matching pregnancy or no stored type gives null, so nothing is preselected.
            val saveTitle = when (pregnancy?.deliveryType) {
                null -> null
                DeliveryType.VAGINAL -> BirthType.VAGINAL_BIRTH.ordinal
                DeliveryType.CESAREAN_SECTION -> BirthType.CESAREAN_SECTION.ordinal
            }

            binding.deliveryPicker.onChangeListener =
                DeliveryOptionChangeHandler(
                    binding,
                    fragment
                )

            val options: MutableList<OptionItem> = mutableListOf()
            fragment.options.forEach { option ->
                if (saveTitle != null && option.index == saveTitle) {
                    options.add(option)
                }
            }
            binding.deliveryPicker.addOptionsPreselected(fragment.options, options)
            fragment.options.clear()
            // The skip label is hidden only when a stored type matched one of the options.
            if (options.isNotEmpty()) {
                fragment.binding.skipLabel.visibility = View.GONE
            }
        }
    }
}
