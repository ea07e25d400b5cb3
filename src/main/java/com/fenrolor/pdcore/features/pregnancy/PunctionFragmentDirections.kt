/*
 * Builds the move to the confirm step for a start date and method, with ageOfEmbryo defaulting to
 * 0 and hideActivityProgress to true when they are left out.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import org.joda.time.LocalDate

class PunctionFragmentDirections private constructor() {
    companion object {
        fun toConfirm(
            date: LocalDate,
            type: PregnancyStartMethod,
            ageOfEmbryo: Int = 0,
            hideActivityProgress: Boolean = true
        ): NavDirections =
            ToConfirmAction(date, type, ageOfEmbryo, hideActivityProgress)
    }
}
