/*
 * Asks whether this is a first pregnancy, but only in the FULL onboarding variant. Any other
 * variant forwards straight to the topics screen from onViewCreated, without building the picker
 * or the skip handler. In the FULL case, a two-option picker is filled and wired to a pick
 * listener. Skip stores null in isFirstPregnancy before going to topics.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.FragmentFirstPregnancyBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class FirstPregnancyFragment : OnboardingSimpleBaseFragment(R.layout.fragment_first_pregnancy,
    toolbarTitle = R.string.ob_toolbar_title_pregnancy_tracking) {

    internal val binding by FragmentViewBindingDelegate(FragmentFirstPregnancyBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Step 4 is recorded before the variant check, so it is set even when the screen forwards
        // at once.
        sharedViewModel.currentStep = 4
        when(sharedViewModel.onboardingVariant){
            /*
            ONLY IN FULL VARIANT, we ask this question
             */
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                this@FirstPregnancyFragment.safeNavigateFromNavController(FirstPregnancyFragmentDirections.actionFirstPregnancyFragmentToTopicsFragment())
            }
        }
    }

    // OPTIONS PICKER
    private fun initGUI() {
        with(binding) {
            // The ids are fixed at 1 for yes and 2 for no rather than taken from enum ordinals, so
            // anything reading the choice must match these values.
            opFirstPregnancy.addOptionsPreselected(arrayListOf(OptionItem(1, R.string.ob_yes), OptionItem(2, R.string.ob_no)))
            opFirstPregnancy.onChangeListener =
                FirstPregnancyPickListener(this@FirstPregnancyFragment, opFirstPregnancy)
            
        }
    }

    // OC
    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener {
            sharedViewModel.isFirstPregnancy = null
            this@FirstPregnancyFragment.safeNavigateFromNavController(FirstPregnancyFragmentDirections.actionFirstPregnancyFragmentToTopicsFragment())
        }
    }
}
