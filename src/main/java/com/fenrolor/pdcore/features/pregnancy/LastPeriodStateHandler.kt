/*
 * Seeds the last-period date picker from view-model state, defaulting to 38 days before today when
 * no start is known, then enables the next button.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.databinding.FragmentPregnancyDateBinding
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate

class LastPeriodStateHandler(
    private val fragment: LastPeriodFragment,
    private val binding: FragmentPregnancyDateBinding
) : (ReproductiveHealthViewModel.DataState) -> Unit {

    override fun invoke(state: ReproductiveHealthViewModel.DataState) {
        val currentData = state.lastPeriodStart ?: LocalDate.now()
            .minusDays(38)

        fragment.binding.datePicker.setDate(currentData, force = false)

        // Enabled only after the picker has been given a date in this call.
        binding.buttonNext.isEnabled = true
    }
}
