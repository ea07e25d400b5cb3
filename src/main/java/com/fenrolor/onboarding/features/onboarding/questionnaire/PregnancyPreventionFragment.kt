/*
 * Asks a yes-or-no question about pregnancy prevention guidance and hands the answer to a
 * callback. The step number is fixed at 15 whatever the graph type. Only Skip is wired here: it
 * clears the stored guidance to null and goes to the program creation screen.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentPregnancyPreventionBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class PregnancyPreventionFragment : OnboardingSimpleBaseFragment(R.layout.fragment_pregnancy_prevention) {

    internal val binding: FragmentPregnancyPreventionBinding by FragmentViewBindingDelegate(FragmentPregnancyPreventionBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 15
        setClickListeners()
        initGUI()
    }

    private fun initGUI() {
        binding.opPregnancyPrevention.apply {
            // The options use id 1 for no and id 2 for yes, and no preselection is passed.
            addOptionsPreselected(
                values = arrayListOf(
                    OptionItem(1, R.string.ob_no),
                    OptionItem(2, R.string.ob_yes)
                )
            )
            // Unlike the pickers on the other screens, this callback receives only the fragment
            // and not the picker.
            onChangeListener = PregnancyPreventionCallback(this@PregnancyPreventionFragment)
        }
    }

    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener {
            sharedViewModel.pregnancyPreventionGuidance = null
            safeNavigateFromNavController(
                PregnancyPreventionFragmentDirections.actionPregnancyPreventionFragmentToProgramCreationFragment()
            )
        }
    }

}
