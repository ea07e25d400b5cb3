/*
 * Takes an optional throwable, which it does not read, and then either returns or forwards the
 * collected delivery values. In edit mode it hands them to PregnancyActivity and finishes it.
 * Otherwise it navigates to the next step with start date, name, birth date and weight.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import org.joda.time.LocalDate

internal class SaveErrorHandler(
  private val fragment: DeliveryVaginalBirthFragment,
  private val birthDate: LocalDate?,
  private val weight: Double?,
  private val name: String?,
  private val deliveryType: DeliveryType?,
  private val symptoms: List<PregnancySymptom>?,
  private val startDate: LocalDate
) : Function1<Throwable?, Unit> {
  public override fun invoke(it: Throwable?) {
    val editPregnancy : Boolean = DeliveryVaginalBirthFragmentArgs.fromBundle(fragment.requireArguments()).editPregnancy
    if(editPregnancy) {
      // A null birth date only throws in edit mode, while the navigation branch passes it on as
      // null.
      if(birthDate == null) {
        throw IllegalStateException("Birth date had to be set!")
      }
      val deliveryArgs = DeliveryFragmentArgs.fromBundle(fragment.requireArguments())
      (fragment.requireActivity() as PregnancyActivity).transformToResultDataAndFinish(name, birthDate, if(weight == -1.0 || deliveryArgs.weight==null) null else deliveryArgs.weight!!.value, deliveryType, symptoms)
    } else {
      fragment.safeNavigateFromNavController(DeliveryFragmentDirections.toNext(startDate, name,
                birthDate, NavWeight(weight)))
    }
  }
}
