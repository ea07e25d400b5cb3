/*
 * Collects the ovary-punction date by overriding DateFragment's caption, picker setup, earliest
 * date and next destination.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import org.joda.time.LocalDate

class PunctionFragment : DateFragment() {

    override val caption: String get() = getString(R.string.pd_core_date_of_ovary_punction)

    override val destination: NavDirections
        get() = PunctionFragmentDirections.toConfirm(binding.datePicker.date, PregnancyStartMethod.PUNCTION)

    override fun setupDatePicker() {
        binding.datePicker.apply {
            limitToNow = true
            setDate(LocalDate.now().minusDays(19), false)
        }
    }

    override val minValue: LocalDate? get() {
        // 40 weeks is 280 days before today.
        return LocalDate.now().minusWeeks(40)
    }
}
