/*
 * Asks about stress level as onboarding step 19, but only in the full onboarding variant. Any
 * other variant goes straight to the issues screen from onViewCreated and never builds the picker.
 * In the full variant, the picker is filled with every StressLevel and its changes go to
 * StressPickListener. The skip button clears the stored level and then also goes to the issues
 * screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.StressLevel
import com.fenrolor.onboarding.databinding.FragmentStressBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

internal class StressFragment: OnboardingSimpleBaseFragment(R.layout.fragment_stress) {

    private val binding by FragmentViewBindingDelegate(FragmentStressBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step is set before the variant check, so it is recorded even when this screen is
        // skipped.
        sharedViewModel.currentStep = 19

        // Only the full onboarding asks this question; other variants skip ahead
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> safeNavigateFromNavController(StressFragmentDirections.actionStressFragmentToIssuesFragment())
        }
    }

    private fun initGUI() {
        with(binding) {
            // Each option index is the enum ordinal, so a selected index maps back to the
            // StressLevel at that position.
            opStress.addOptionsPreselected(StressLevel.values().map { OptionItem(it.ordinal, it.stringId) })
            opStress.onChangeListener = StressPickListener(opStress, this@StressFragment)
        }
    }

    private fun setClickListeners() {
        with(binding) {
            btnSkip.setOnClickListener {
                // Skipping stores null, which overwrites any stress level set earlier.
                sharedViewModel.stressLevel = null
                safeNavigateFromNavController(
                    StressFragmentDirections.actionStressFragmentToIssuesFragment()
                )
            }
        }
    }
}
