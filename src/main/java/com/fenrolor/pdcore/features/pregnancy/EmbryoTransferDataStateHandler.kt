/*
 * Seeds the embryo-transfer date picker from view-model data. It uses 18 days after the last
 * period start, or 14 days ago when none is known, and never a date later than today.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate

class EmbryoTransferDataStateHandler(private val fragment: EmbryoTransferFragment) : (ReproductiveHealthViewModel.DataState) -> Unit {
    override fun invoke(it: ReproductiveHealthViewModel.DataState) {
        val lastPeriodStart = it.lastPeriodStart
        val now = LocalDate.now()
        val lastPeriodStartPlus18Date =
            lastPeriodStart?.plusDays(18) ?: LocalDate.now().minusDays(14)
        // Example: if the last period began 10 days ago, adding 18 gives 8 days ahead, so today is
        // used instead.
        val date = if (lastPeriodStartPlus18Date.isAfter(now)) now else lastPeriodStartPlus18Date
        fragment.binding.datePicker.setDate(date, false)
    }
}
