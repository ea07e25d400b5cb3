/*
 * Builds the action that leaves the name step by packing start date, name, birth date, weight and
 * edit flag into a ToNextDestination, with editPregnancy defaulting to false.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import org.joda.time.LocalDate

class NameFragmentDirections private constructor() {
    companion object {
        fun toNext(
            startDate: LocalDate?,
            name: String?,
            birthDate: LocalDate?,
            weight: NavWeight?,
            editPregnancy: Boolean = false
        ): NavDirections = ToNextDestination(
            startDate, name, birthDate, weight, editPregnancy
        )
    }
}
