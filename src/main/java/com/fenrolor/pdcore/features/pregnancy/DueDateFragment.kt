/*
 * A date-entry step that collects a pregnancy due date, overriding DateFragment's destination,
 * caption, picker setup and validation hooks. The next button stays disabled until
 * ReproductiveHealthViewModel's dataState emits a non-null value. User input is checked through
 * checkIfDueDateIsValid, and the user sees a short toast when that check fails.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DueDateFragment : DateFragment() {
    // region VIEW MODEL

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    // endregion

    // region LIFECYCLE

    override val destination: NavDirections
        get() = DueDateFragmentDirections.toConfirm(
            binding.datePicker.date,
            PregnancyStartMethod.DUE_DATE
        )

    override val caption: String
        get() = getString(ResourceIds.string.pd_core_due_date)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captures the current binding in a local, so the observer closure below keeps using this
        // view's binding instead of reading the property again.
        val binding = binding
        binding.run {
            buttonNext.isEnabled = false
        }

        // The next button stays disabled until the data state arrives
        viewModel.dataState.observe(viewLifecycleOwner) { state ->
            binding.buttonNext.isEnabled = state != null
        }
    }

    // endregion

    // region DATE PICKER

    override fun setupDatePicker() {
        binding.datePicker.run {
            // Turns off limitToNow before the picker is seeded with today's date.
            limitToNow = false

            val today = LocalDate.now()
            setDate(today, false)
        }
    }

    // endregion

    // region VALIDATION

    override fun validateUserInput(): Boolean {
        // The validity rule itself lives in the view model. This method only reports the result
        // and shows the toast.
        val isValidDate = viewModel.checkIfDueDateIsValid(dueDate = binding.datePicker.date)

        if (!isValidDate) {
            Toast.makeText(
                requireContext(),
                getString(ResourceIds.string.pd_core_start_date_is_invalid),
                Toast.LENGTH_SHORT
            ).show()
        }

        return isValidDate
    }

    // endregion
}
