/*
 * Handles the pregnancy validation result for the vaginal-birth delivery screen. An overlapping
 * result shows an error message on the fragment, and a valid one makes the hosting
 * PregnancyActivity turn the captured name, birth date, weight, delivery type and symptoms into
 * result data and finish.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import com.fenrolor.pdcore.utils.ValueWrapper
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate

internal class PregnancyResultHandler2(
  private val fragment: DeliveryVaginalBirthFragment, private val name: String?, private val birthDate: LocalDate,
  private val weight: Double?, private val deliveryType: DeliveryType?, private val symptoms: List<PregnancySymptom>?
) : Function1<ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>, Unit> {
  public override fun invoke(it: ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>) {
    when(it.get()) {
      // A wrapper holding null throws IllegalStateException through error().
      null -> error("Pregnancy result cannot be null!")
      ReproductiveHealthViewModel.PregnancyResult.OVERLAPPING -> fragment.displayError(fragment.getString(ResourceIds.string.pd_core_pregnancy_error_message_pregnancy_cant_overlap))
      // Only VALID hands the data back to the activity and finishes it. Any other result does
      // nothing.
      ReproductiveHealthViewModel.PregnancyResult.VALID -> (fragment.requireActivity() as PregnancyActivity).transformToResultDataAndFinish(name, birthDate, weight, deliveryType, symptoms)
      else -> {}
    }
  }
}
