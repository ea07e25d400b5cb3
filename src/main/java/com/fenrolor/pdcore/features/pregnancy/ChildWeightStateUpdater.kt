/*
 * Reacts to each view-model data state on the child-weight screen. It sets the weight picker's
 * unit from the mass setting. When an existing pregnancy is being edited, it also prefills the
 * first child's stored weight and hides the skip label.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.view.View
import com.fenrolor.pdcore.databinding.FragmentPregnancyChildWeightBinding
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import ui.picker.WeightUnit

class ChildWeightStateUpdater(private val binding: FragmentPregnancyChildWeightBinding,
                              private val args: ChildWeightFragmentArgs, private val fragment: ChildWeightFragment) :
    (ReproductiveHealthViewModel.DataState) -> Unit {

    override fun invoke(dataState: ReproductiveHealthViewModel.DataState) {
        dataState.let {
            binding.weightPicker.setSingleUnit(when(it.massMetric) {
                true -> WeightUnit.KG
                false -> WeightUnit.LBS
            })
            // Prefill happens only in edit mode with a start date, and the pregnancy is matched by
            // an equal startDate, with the first match winning.
            if(args.startDate != null && args.editPregnancy) {
                val pregnancy = it.pregnancies.find { it.startDate == args.startDate }
                pregnancy?.let {
                    it.children?.firstOrNull()?.let {
                        it.weight?.let {
                            var value = it.toDouble()
                            // dataState is named here because it now means the weight. The stored
                            // weight is in kilograms, so with imperial units 3.5 goes through
                            // kilogramsToPounds before display.
                            binding.weightPicker.setValue(when(dataState.massMetric) {
                                true -> value
                                false -> kilogramsToPounds(value)
                            })
                            fragment.binding.skipLabel.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
