/*
 * Sets the fragment's date picker to a due date worked out from the view-model state, then enables
 * the next button.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.databinding.FragmentPregnancyDateBinding
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate

internal class  DatePickerUpdateLambda(val fragment: DueDateFragment,
                                                       val binding: FragmentPregnancyDateBinding
) : (ReproductiveHealthViewModel.DataState)->Unit{

    override fun invoke(state: ReproductiveHealthViewModel.DataState) {
        // The due date is the last period start plus 40 weeks; without one, it falls 242 days (280
        // minus 38) after today.
        val lmpDate = state.lastPeriodStart?.plusWeeks(40) ?: LocalDate.now().minusDays(38).plusWeeks(40)

        fragment.binding.datePicker.setDate(lmpDate, false)
        binding.apply {
            buttonNext.isEnabled = true
        }
    }

}
