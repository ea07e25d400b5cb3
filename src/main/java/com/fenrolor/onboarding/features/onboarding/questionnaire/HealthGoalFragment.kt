/*
 * Asks for the user's health goal under a header chosen by graphType, and records this screen's
 * progress step on sharedViewModel. The step is set for every variant before the FULL check, so it
 * is updated even when a non-FULL variant goes straight on to the other-goals screen. In FULL mode
 * the picker lists every HealthGoal value, ordinal as id and stringId as label, and
 * HealthGoalPickerCallback receives changes together with the fragment.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.databinding.FragmentHealthGoalBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class HealthGoalFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_health_goal) {
    /**
     * Internal rather than private, so the binding can be reached from other code in the same
     * module.
     */
    internal val binding by FragmentViewBindingDelegate(FragmentHealthGoalBinding::class.java, this)

    private fun initGUI() {

        // This when is an expression with no else branch, so it must cover every GraphType; adding
        // a type requires a header here, and TRACK_PREGNANCY gets an empty one.
        binding.tvHeader.text = when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE, GraphType.CONTENT -> getString(R.string.ob_health_goal_header_track_cycle)
            GraphType.BECOME_PREGNANT -> getString(R.string.ob_health_goal_header_become_pregnant)
            GraphType.TRACK_PREGNANCY -> ""
        }

        val options = HealthGoal.values().map {
            OptionItem(it.ordinal, it.stringId)
        }
        binding.opHealthGoal.apply {
            addOptionsPreselected(options)
            onChangeListener = HealthGoalPickerCallback(this@HealthGoalFragment)
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, BECOME_PREGNANT marks step 11; TRACK_PREGNANCY falls into the empty branch
        // and leaves currentStep as it was.
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 7
            GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 11
            GraphType.CONTENT -> sharedViewModel.currentStep = 1
            else -> {}
        }

        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
            }

            else -> {
                safeNavigateFromNavController(HealthGoalFragmentDirections.actionHealthGoalFragmentToOtherGoalsFragment())
            }
        }
    }
}
