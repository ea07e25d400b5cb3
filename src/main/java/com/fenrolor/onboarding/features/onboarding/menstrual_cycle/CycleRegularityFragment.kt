/*
 * Onboarding screen that asks whether the menstrual cycle is regular, used by the cycle-tracking
 * and become-pregnant flows. On view creation it records the step number in the shared view model.
 * In the FULL variant it then builds a yes/no picker with a selection listener; in any other
 * variant it jumps straight to the cycle-length screen with REGULAR. Skip is made visible only in
 * the become-pregnant flow; it clears the cycle data and goes to the fertile-window screen.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.FragmentCycleRegularityBinding
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import com.fenrolor.onboarding.utils.extensions.visible
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class CycleRegularityFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_cycle_regularity) {
    private val binding: FragmentCycleRegularityBinding by FragmentViewBindingDelegate(
        FragmentCycleRegularityBinding::class.java,
        this
    )
    /**
     * In the cycle-tracking flow, back ends the whole activity with the failure result code
     * instead of using the base back handling.
     */
    override fun onBackPressed() {
        if (sharedViewModel.graphType == GraphType.TRACK_CYCLE) {
            activity.setResult(OnboardingActivity.RESULT_CODE_FAILURE)
            activity.finish()
        } else
            super.onBackPressed()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when is exhaustive over GraphType, so any new graph type must be handled here; the
        // pregnancy and content flows throw IllegalStateException through error().
        sharedViewModel.currentStep = when (sharedViewModel.graphType) {
            GraphType.TRACK_PREGNANCY -> error("Track pregnancy flow doesn't have this step!")
            GraphType.TRACK_CYCLE -> 1
            GraphType.BECOME_PREGNANT -> 3
            GraphType.CONTENT -> error("Content flow doesn't have this step!")
        }
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                safeNavigateFromNavController(
                    CycleRegularityFragmentDirections.actionCycleRegularityFragmentToCycleLengthFragment(
                        CycleLengthRegularity.REGULAR
                    )
                )
            }
        }
    }
    private fun initGUI() {
        if (sharedViewModel.graphType == GraphType.BECOME_PREGNANT) {
            binding.btnSkip.visible()
        }
        binding.opCycleRegularity.apply {
            addOptionsPreselected(
                arrayListOf(
                    OptionItem(1, R.string.ob_yes),
                    OptionItem(2, R.string.ob_no),
                )
            )
            onChangeListener = CycleRegularitySelectionListener(this, this@CycleRegularityFragment)
        }
    }
    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener {
            // Clears any cycle data stored so far before leaving.
            sharedViewModel.menstrualCycleData = null
            safeNavigateFromNavController(CycleRegularityFragmentDirections.actionCycleRegularityFragmentToFertileWindowFragment())
        }
    }
}
