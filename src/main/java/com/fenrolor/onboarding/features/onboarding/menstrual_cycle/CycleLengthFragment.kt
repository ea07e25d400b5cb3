/*
 * Asks for one cycle length: the regular, shortest or longest value, chosen by the regularity
 * argument. initGUI first sets the shared view model's step number for the current flow. It then
 * sets the header and the picker's default and range, and on Next it stores the picked value in
 * menstrualCycleData and navigates. The longest-length branch reopens this fragment and passes the
 * chosen maximum as maxLength, which the shortest-length branch uses as its upper limit. Only the
 * FULL variant shows the screen; other variants skip ahead to period length.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.FragmentCycleLengthBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class CycleLengthFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_cycle_length) {

    /**
     * The view binding is delegated, so it should only be read while the fragment's view exists.
     */
    private val binding by FragmentViewBindingDelegate(FragmentCycleLengthBinding::class.java, this)
    /**
     * Arguments are parsed lazily, on first use, which is after the fragment has its arguments.
     * Parsing throws if the regularity is missing.
     */
    private val args: CycleLengthFragmentArgs by lazy { CycleLengthFragmentArgs.fromBundle(requireArguments()) }

    private fun initGUI() {
        with(binding) {
            // TRACK_CYCLE gets step 2 or 3 and BECOME_PREGNANT gets step 4 or 5. REGULAR and MAX
            // share the lower number. Any other flow leaves currentStep unchanged.
            when (args.cycleLengthRegularity) {
                CycleLengthRegularity.REGULAR -> when (sharedViewModel.graphType) {
                    GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 2
                    GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 4
                    else -> {}
                }
                CycleLengthRegularity.MIN -> when (sharedViewModel.graphType) {
                    GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 3
                    GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 5
                    else -> {}
                }
                CycleLengthRegularity.MAX -> when (sharedViewModel.graphType) {
                    GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 2
                    GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 4
                    else -> {}
                }
            }

            when (args.cycleLengthRegularity) {
                CycleLengthRegularity.REGULAR -> {
                    ivHeader.setImageResource(R.drawable.ic_cycle_length)
                    tvHeader.text = this@CycleLengthFragment.getString(
                        R.string.ob_cycle_length_header_regular
                    )
                    // Defaults to 28 within a range of 5 to 100.
                    hdpCycleLength.setValue(28)
                    hdpCycleLength.setMinValue(5)
                    hdpCycleLength.setMaxValue(100)
                    btnNext.setOnClickListener {
                        // If menstrualCycleData is null, the safe call drops the value, but
                        // navigation still happens.
                        sharedViewModel.menstrualCycleData?.cycleLength = hdpCycleLength.getValue()
                        safeNavigateFromNavController(CycleLengthFragmentDirections.actionCycleLengthFragmentToPeriodLengthFragment(args.cycleLengthRegularity))
                    }
                }
                CycleLengthRegularity.MIN -> {
                    ivHeader.setImageResource(R.drawable.ic_cycle_shortest)
                    tvHeader.text = this@CycleLengthFragment.getString(
                        R.string.ob_cycle_length_header_min
                    )
                    // The default and the upper limit stay below the chosen maximum. For example,
                    // maxLength 35 gives a default of 20 and a range of 1 to 34, while maxLength
                    // 15 gives a default of 14 and a range of 1 to 14.
                    hdpCycleLength.setValue(if (args.maxLength <= 20) args.maxLength - 1 else 20)
                    hdpCycleLength.setMinValue(1)
                    hdpCycleLength.setMaxValue(args.maxLength - 1)
                    btnNext.setOnClickListener {
                        sharedViewModel.menstrualCycleData?.cycleMinLength = hdpCycleLength.getValue()
                        safeNavigateFromNavController(CycleLengthFragmentDirections.actionCycleLengthFragmentToPeriodLengthFragment(args.cycleLengthRegularity))

                    }
                }
                CycleLengthRegularity.MAX -> {
                    ivHeader.setImageResource(R.drawable.ic_cycle_length)
                    tvHeader.text = this@CycleLengthFragment.getString(
                        R.string.ob_cycle_length_header_max
                    )
                    // Defaults to 35 within a range of 5 to 100.
                    hdpCycleLength.setValue(35)
                    hdpCycleLength.setMinValue(5)
                    hdpCycleLength.setMaxValue(100)
                    btnNext.setOnClickListener {
                        sharedViewModel.menstrualCycleData?.cycleMaxLength = hdpCycleLength.getValue()
                        // Navigates back to this same fragment rather than moving on. The picked
                        // maximum becomes the next instance's maxLength.
                        safeNavigateFromNavController(
                            CycleLengthFragmentDirections.actionCycleLengthFragmentSelf(
                                maxLength = hdpCycleLength.getValue()
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For variants other than FULL, no value is stored and the step is not changed. The same
        // regularity is passed forward.
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> initGUI()
            else -> safeNavigateFromNavController(CycleLengthFragmentDirections.actionCycleLengthFragmentToPeriodLengthFragment(args.cycleLengthRegularity))
        }
    }

}
