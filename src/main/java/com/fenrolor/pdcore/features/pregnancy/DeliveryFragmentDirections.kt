/*
 * Supplies two companion factory functions that pack the given pregnancy values into NavDirections
 * objects; the private constructor means the class is only used through them.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import org.joda.time.LocalDate

class DeliveryFragmentDirections private constructor() {
  companion object {
    /**
     * Unlike the second factory, this one requires a non-null startDate and takes no editPregnancy
     * flag.
     */
    public fun toNext(
      startDate: LocalDate,
      name: String?,
      birthDate: LocalDate?,
      weight: NavWeight?,
    ): NavDirections = ToNextAction2(startDate, name, birthDate, weight)

    public fun toDeliveryVaginalBirthFragment(
      startDate: LocalDate?,
      name: String?,
      birthDate: LocalDate?,
      weight: NavWeight?,
      editPregnancy: Boolean = false,
    ): NavDirections = ToDeliveryVaginalBirthAction(startDate, name, birthDate, weight,
        editPregnancy)
  }
}
