/*
 * Fills the delivery picker of DeliveryVaginalBirthFragment from a view-model data state, working
 * only while the fragment's options list holds pending items. It finds the pregnancy whose start
 * date matches the navigation argument, maps its stored symptoms onto birth complications to
 * preselect, and hides the skip label when any is preselected. Each branch clears fragment.options
 * after adding them, so a later state emission adds nothing while that list stays empty.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.view.View
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import ui.picker.OptionItem

internal class PregnancyDataStateObserver(
   private val args: DeliveryVaginalBirthFragmentArgs,
  private val fragment: DeliveryVaginalBirthFragment
) :
    Function1<ReproductiveHealthViewModel.DataState, Unit> {
  public override fun invoke(state: ReproductiveHealthViewModel.DataState): Unit {
    // When no pregnancy has that start date, pregnancy is null and the first branch adds the
    // options with none preselected.
    val pregnancy: Pregnancy? = state.pregnancies.find { it.startDate == args.startDate }
    if(fragment.options.isNotEmpty()) {
      if(pregnancy?.symptoms == null) {
        fragment.binding. deliveryPicker.addOptionsPreselected(fragment.options)
        fragment.options.clear()
      } else {
        // Preselection only happens for a vaginal delivery. For any other type the options are
        // added without preselection.
        if(pregnancy.deliveryType == DeliveryType.VAGINAL) {
          val preselectedItems: MutableList<BirthComplication> = mutableListOf()
          val symptoms = pregnancy.symptoms
          if(symptoms.contains(PregnancySymptom.EPISIOTOMY)) {
            preselectedItems.add(BirthComplication.EPISIOTOMY)
          }
          if(symptoms.contains(PregnancySymptom.PERINEAL_TEARS)) {
            preselectedItems.add(BirthComplication.PERINEAL_TEARS)
          }
          if(symptoms.contains(PregnancySymptom.BIRTH_CANAL_INJURY)) {
            preselectedItems.add(BirthComplication.INJURY_OF_BIRTH_CANAL)
          }
          fragment.binding.deliveryPicker.addOptionsPreselected(fragment.options,
              preselectedItems.map { OptionItem(it.ordinal, it.stringId) })
          if(preselectedItems.isNotEmpty()) {
            fragment.binding.skipLabel.visibility = View.GONE
          }
          fragment.options.clear()
        } else {
          fragment.binding.deliveryPicker.addOptionsPreselected(fragment.options)
          fragment.options.clear()
        }
      }
    }
  }
}
