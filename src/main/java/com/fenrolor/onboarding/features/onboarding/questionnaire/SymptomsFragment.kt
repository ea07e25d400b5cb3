/*
 * Symptoms multi-select step, shown only in the full onboarding variant. Any other variant
 * forwards straight to the contraception screen without building the UI. Options come from the
 * Symptoms enum with ordinals as ids, and earlier choices in the shared view model are
 * preselected. Changes go through SymptomsPickerCallback. Next keeps the current selection, while
 * skip clears it before leaving.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.Symptoms
import com.fenrolor.onboarding.databinding.FragmentSymptomsBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class SymptomsFragment :
    OnboardingSimpleBaseFragment(layout = R.layout.fragment_symptoms) {
    val binding by FragmentViewBindingDelegate(FragmentSymptomsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                safeNavigateFromNavController(SymptomsFragmentDirections.actionSymptomsFragmentToContraceptionFragment())
            }
        }
    }

    private fun initGUI() {
        binding.opSymptoms.addOptionsPreselected(
            values = Symptoms.entries.map {
                OptionItem(it.ordinal, it.stringId)
            },
            preselected = sharedViewModel.symptoms.map {
                OptionItem(it.ordinal, it.stringId)
            }
        )

        // NONE's ordinal is handed to the picker as its exclusive id, matching the ordinal-based
        // option ids above.
        binding.opSymptoms.exclusiveId = Symptoms.NONE.ordinal

        binding.opSymptoms.onChangeListener =
            SymptomsPickerCallback(this, binding.opSymptoms)
        
    }

    private fun setClickListeners() {
        binding.btnNext.setOnClickListener {
            safeNavigateFromNavController(SymptomsFragmentDirections.actionSymptomsFragmentToContraceptionFragment())
        }
        binding.btnSkip.setOnClickListener {
            // Skip stores an empty list, so partial picks made before skipping are dropped.
            sharedViewModel.symptoms = listOf()
            safeNavigateFromNavController(SymptomsFragmentDirections.actionSymptomsFragmentToContraceptionFragment())
        }
    }
}
