/*
 * Exposes toConfirm, which wraps a date and start method in ToConfirmDirection, defaulting
 * ageOfEmbryo to 0 and hideActivityProgress to true.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import org.joda.time.LocalDate

class DueDateFragmentDirections private constructor() {
    companion object {
        fun toConfirm(
            date: LocalDate,
            type: PregnancyStartMethod,
            ageOfEmbryo: Int = 0,
            hideActivityProgress: Boolean = true,
        ): NavDirections =
            ToConfirmDirection(date, type, ageOfEmbryo, hideActivityProgress)
    }
}
