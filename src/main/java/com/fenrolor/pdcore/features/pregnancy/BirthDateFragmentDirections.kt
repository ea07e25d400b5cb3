/*
 * Builds the birth-date screen's forward navigation: toNext wraps its values in
 * StartDateToNextArgs, with pastPregnancy defaulting to true.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import org.joda.time.LocalDate

class BirthDateFragmentDirections private constructor() {
    companion object {
        fun toNext(startDate: LocalDate?, birthDate: LocalDate?, pastPregnancy: Boolean = true, editPregnancy: Boolean = false): NavDirections {
            return StartDateToNextArgs(startDate, birthDate, pastPregnancy, editPregnancy)
        }
    }
}
