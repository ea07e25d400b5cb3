/*
 * Asks about menstrual cramps as step 18 of the onboarding, and only the FULL variant shows it;
 * other variants forward at once to the stress screen. For FULL, it fills the picker from all
 * MenstrualCramps values, keyed by ordinal, and installs a pick listener. Skip stores null in
 * menstrualCramps and also moves to the stress screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.MenstrualCramps
import com.fenrolor.onboarding.databinding.FragmentMenstrualCrampsBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class MenstrualCrampsFragment : OnboardingSimpleBaseFragment(R.layout.fragment_menstrual_cramps) {

    private val binding by FragmentViewBindingDelegate(FragmentMenstrualCrampsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is recorded before the variant check, so the step reads 18 even on the immediate
        // forward path.
        sharedViewModel.currentStep = 18
        when(sharedViewModel.onboardingVariant){
            /*
            ONLY IN FULL VARIANT, we ask this question
             */
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                // On this path, no picker options or click listeners are set up before leaving.
                this@MenstrualCrampsFragment.safeNavigateFromNavController(MenstrualCrampsFragmentDirections.actionMenstrualCrampsFragmentToStressFragment())
            }
        }
    }

    // OPTION PICKER
    private fun initGUI() {
        with(binding) {
            opMenstrualCramps.addOptionsPreselected(MenstrualCramps.values().map {
                    OptionItem(it.ordinal, it.stringId)
                }
            )
            opMenstrualCramps.onChangeListener = MenstrualCrampsPickListener(opMenstrualCramps, this@MenstrualCrampsFragment)
        }

    }

    // OC
    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener {
            // Setting null, rather than leaving the field alone, means a skip overwrites any
            // earlier answer held in the view model.
            sharedViewModel.menstrualCramps = null
            this@MenstrualCrampsFragment.safeNavigateFromNavController(MenstrualCrampsFragmentDirections.actionMenstrualCrampsFragmentToStressFragment())
        }
    }
}
