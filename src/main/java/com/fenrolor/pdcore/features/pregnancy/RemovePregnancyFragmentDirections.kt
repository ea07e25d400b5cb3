/*
 * Builds the action to the delete-pregnancy dialog with the start date; the private constructor
 * blocks instances.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import org.joda.time.LocalDate

class RemovePregnancyFragmentDirections private constructor() {
  companion object {
    fun toDeletePregnancyDialog(startDate: LocalDate): NavDirections =
        ToDeletePregnancyDialogAction(startDate)
  }
}
