/*
 * Date screen for an embryo transfer: the picker is capped at today and reaches back 40 weeks, the
 * embryo-age choice is shown, and view-model data state is passed to a handler; the chosen date
 * and embryo age then go to the confirm screen.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmbryoTransferFragment : DateFragment() {

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    override fun setupDatePicker() {
        binding.datePicker.limitToNow = true
    }

    /**
     * Computed on each read, so the earliest allowed date moves with the current day.
     */
    override val minValue: LocalDate
        get() = LocalDate.now().minusWeeks(40)

    override val caption
        get() = getString(R.string.pd_core_date_of_embryotransfer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ageOfEmbryoContainer.visibility = View.VISIBLE

        viewModel.dataState.observe(viewLifecycleOwner,
            LiveDataFunctionObserver(EmbryoTransferDataStateHandler(this))
        )
    }

    override val destination: NavDirections get() {
        // Embryo age in days from the radio choice; with neither option checked, 0 is sent, the
        // same value as the direction's default.
        val idx = when {
            binding.option3Days.isChecked -> 3
            binding.option5Days.isChecked -> 5
            else -> 0
        }

        return EmbryoTransferFragmentDirections.toConfirm(
            date = binding.datePicker.date,
            type = PregnancyStartMethod.EMBRYOTRANSFER,
            ageOfEmbryo = idx
        )
    }
}
