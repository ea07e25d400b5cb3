/*
 * Onboarding screen where the period length is picked, reached from the cycle-length screen with a
 * regularity argument. In the FULL variant it sets the progress step and waits for Next, which
 * stores the value and continues to symptoms in cycle tracking or to the fertile window otherwise.
 * Any other variant forwards straight to symptoms.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.FragmentPeriodLengthBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class PeriodLengthFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_period_length) {
    private val binding: FragmentPeriodLengthBinding by FragmentViewBindingDelegate(
        FragmentPeriodLengthBinding::class.java,
        this
    )
    /**
     * Parsed lazily on first access: requireArguments throws if the fragment has no arguments, and
     * fromBundle throws if the regularity key is missing.
     */
    private val args: PeriodLengthFragmentArgs by lazy { PeriodLengthFragmentArgs.fromBundle(requireArguments()) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                // Graph types other than these two leave currentStep unchanged.
                when (sharedViewModel.graphType) {
                    GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 4
                    GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 6
                    else -> {}
                }
                setClickListeners()
            }
            else -> {
                safeNavigateFromNavController(
                    PeriodLengthFragmentDirections.actionPeriodLengthFragmentToSymptomsFragment()
                )
            }
        }
    }
    private fun setClickListeners() {
        binding.btnNext.setOnClickListener {
            // Because of the safe call, nothing is stored when menstrualCycleData is null, for
            // example after Skip cleared it; navigation still goes ahead.
            sharedViewModel.menstrualCycleData?.periodLength =
                binding.hdpPeriodLength.getValue()
            if (sharedViewModel.graphType == GraphType.TRACK_CYCLE) {
                safeNavigateFromNavController(PeriodLengthFragmentDirections.actionPeriodLengthFragmentToSymptomsFragment())
            } else {
                safeNavigateFromNavController(PeriodLengthFragmentDirections.actionPeriodLengthFragmentToFertileWindowFragment())
            }
        }
    }
}
