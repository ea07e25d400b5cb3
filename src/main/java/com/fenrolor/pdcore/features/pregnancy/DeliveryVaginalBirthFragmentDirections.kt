/*
 * Exposes toNext, which returns the NavDirections built by ToNextAction3 from a required start
 * date plus nullable name, birth date and weight.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import androidx.navigation.NavDirections
import org.joda.time.LocalDate

class DeliveryVaginalBirthFragmentDirections private constructor() {
    companion object {
        fun toNext(
            startDate: LocalDate,
            name: String?,
            birthDate: LocalDate?,
            weight: NavWeight?,
        ): NavDirections = ToNextAction3(startDate, name, birthDate, weight)
    }
}
