/*
 * On any removal error, finishes the host PregnancyActivity with today's date and null for all
 * other result values.
 */
package com.fenrolor.pdcore.features.pregnancy

import org.joda.time.LocalDate

class RemovePregnancyErrorHandler(private val fragment: RemovePregnancyFragment) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    val activity = fragment.requireActivity() as PregnancyActivity
    activity.transformToResultDataAndFinish(null, LocalDate.now(), null, null, null)
  }
}
