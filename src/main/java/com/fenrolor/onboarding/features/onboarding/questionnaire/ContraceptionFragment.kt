/*
 * Asks for the contraception method during onboarding, but only in the FULL variant; any other
 * variant forwards straight to the health-goal screen without building the picker. The picker
 * lists every Contraception value, with its ordinal as id and stringId as label, and a
 * ContraceptionSelectionListener handles changes. Skipping clears the contraception answer on
 * sharedViewModel and then moves to the same health-goal screen.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.Contraception
import com.fenrolor.onboarding.databinding.FragmentContraceptionBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class ContraceptionFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_contraception) {
    private val binding by FragmentViewBindingDelegate(FragmentContraceptionBinding::class.java, this)

    private fun initGUI() {
        val options = Contraception.values().map {
            // Using the ordinal as id ties each option to the enum's declaration order, so
            // reordering Contraception changes which id stands for which method.
            OptionItem(it.ordinal, it.stringId)
        }
        binding.opContraception.apply {
            addOptionsPreselected(options)
            onChangeListener = ContraceptionSelectionListener(this, this@ContraceptionFragment)
        }


    }

    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener { onSkipClick(this, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The variant is checked during view creation, so non-FULL users pass through this screen
        // without any listeners being set.
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }

            else -> {
                safeNavigateFromNavController(ContraceptionFragmentDirections.actionContraceptionFragmentToHealthGoalFragment())
            }
        }
    }


    companion object {
        fun onSkipClick(fragment: ContraceptionFragment, view: View) {
            fragment.apply {
                // Setting null means a skipped question keeps no answer from an earlier visit.
                sharedViewModel.contraception = null
                safeNavigateFromNavController(ContraceptionFragmentDirections.actionContraceptionFragmentToHealthGoalFragment())
            }
        }
    }
}
