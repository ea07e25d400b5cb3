/*
 * Builds the sharing start screen's navigation actions; the private constructor leaves the
 * companion functions as the only entry points.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import org.joda.time.LocalDate

class SharingStartFragmentDirections private constructor() {
  companion object {
    public fun noThanks(
      birthDate: LocalDate?,
      startDate: LocalDate,
      name: String?,
      weight: NavWeight?
    ): NavDirections = NoThanksAction(birthDate, startDate, name, weight)

    /**
     * When callers omit them, pastPregnancy defaults to true and editPregnancy to false; startDate
     * may be null here, unlike in noThanks.
     */
    public fun toNext(
      birthDate: LocalDate?,
      startDate: LocalDate?,
      pastPregnancy: Boolean = true,
      editPregnancy: Boolean = false
    ): NavDirections = BirthDateToNextArgs(birthDate, startDate, pastPregnancy, editPregnancy)
  }
}
