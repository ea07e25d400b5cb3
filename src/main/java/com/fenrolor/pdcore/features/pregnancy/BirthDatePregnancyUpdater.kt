/*
 * Sets the fragment's date picker to the first child's birth date; a null pregnancy, child list,
 * first child or birth date leaves the picker untouched.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.repository.model.Pregnancy

class BirthDatePregnancyUpdater(private val fragment: BirthDateFragment) :
    (Pregnancy?) -> Unit {

    override fun invoke(pregnancy: Pregnancy?) {
        pregnancy?.let {
            it.children?.firstOrNull()?.let {
                it.birthDate?.let { birthDate ->
                    fragment.binding.datePicker.apply {
                        setDate(birthDate, false)
                        // The range uses endDate if set, else dueDate: with that date D, the
                        // picker spans D-6 to D+13.
                        minValue = (pregnancy.endDate ?: pregnancy.dueDate).minusDays(6)
                        maxValue = (pregnancy.endDate ?: pregnancy.dueDate).plusDays(13)
                    }
                }
            }
        }
    }
}
