/*
 * Shows a single-choice picker of conception-length options during onboarding, then moves on to
 * the cycle-regularity screen. onViewCreated first sets the shared step counter. For the FULL
 * variant it then builds the picker and the skip button; for every other variant it navigates
 * straight past this screen. The picker's change listener and the skip handler both work through
 * sharedViewModel, which this fragment shares with the rest of the onboarding flow.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.ConceptionLength
import com.fenrolor.onboarding.databinding.FragmentConceptionLengthBinding
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class ConceptionLengthFragment: OnboardingSimpleBaseFragment(R.layout.fragment_conception_length) {

    private val binding by FragmentViewBindingDelegate(FragmentConceptionLengthBinding::class.java, this)

    private fun initGUI(){
        with(binding){
            // Option ids are the enum ordinals, so reordering ConceptionLength changes the id each
            // option carries.
            ConceptionLength.values().map { OptionItem(it.ordinal, it.stringId) }.apply { opConception.addOptionsPreselected(this) }
            opConception.onChangeListener = ConceptionLengthPickListener(opConception, this@ConceptionLengthFragment)
        }
    }

    private fun setClickListeners(){
        with(binding){
            btnSkip.setOnClickListener { view ->
                onContinueClick(this@ConceptionLengthFragment, view)
            }
        }
    }

    override fun onBackPressed() {
        // On the entry screen of this graph, back closes the whole activity
        if (sharedViewModel.graphType == GraphType.BECOME_PREGNANT) {
            // The failure result is set before finish so the launching screen receives it.
            requireActivity().setResult(OnboardingActivity.RESULT_CODE_FAILURE)
            requireActivity().finish()
        } else {
            super.onBackPressed()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 1
        // Only FULL shows this screen; other variants skip to cycle regularity without calling
        // initGUI, so no listeners are attached.
        when(sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                this.safeNavigateFromNavController(ConceptionLengthFragmentDirections.actionConceptionLengthFragmentToCycleRegularityFragment())
            }
        }
    }

    companion object {
        /**
         * Skipping clears any stored conception length, so a value picked earlier is not kept,
         * then continues to the same screen the other variants reach.
         */
        private fun onContinueClick(conceptionLengthFragment: ConceptionLengthFragment, view: View){
            conceptionLengthFragment.sharedViewModel.conceptionLength = null
            conceptionLengthFragment.safeNavigateFromNavController(ConceptionLengthFragmentDirections.actionConceptionLengthFragmentToCycleRegularityFragment())
        }
    }

}
