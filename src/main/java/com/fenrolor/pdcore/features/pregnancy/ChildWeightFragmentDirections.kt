/*
 * Builds the navigation action that leaves the child weight step, passing the collected pregnancy
 * details on as optional values.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import org.joda.time.LocalDate

class ChildWeightFragmentDirections private constructor() {
    companion object {
        /**
         * editPregnancy defaults to false, so callers can leave it out.
         */
        fun toNext(
            startDate: LocalDate?,
            name: String?,
            birthDate: LocalDate?,
            weight: NavWeight?,
            editPregnancy: Boolean = false
        ): NavDirections = ToNextAction(startDate, name, birthDate, weight, editPregnancy)
    }
}
