/*
 * Asks about other goals in the onboarding questionnaire, or passes itself by when the onboarding
 * variant is not FULL. It first records the step number for the graph type, then either builds the
 * screen or navigates straight on to the topics screen. The built screen sets a header for each
 * graph type, fills a multi-choice picker from the stored goals, and routes Next by graph type.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import com.fenrolor.onboarding.databinding.FragmentOtherGoalsBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class OtherGoalsFragment : OnboardingSimpleBaseFragment(R.layout.fragment_other_goals) {

    /**
     * Internal rather than private, so other classes in this module can read it.
     */
    internal val binding: FragmentOtherGoalsBinding by FragmentViewBindingDelegate(FragmentOtherGoalsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // TRACK_PREGNANCY has no branch here, so currentStep keeps whatever value an earlier
        // screen set.
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> {
                sharedViewModel.currentStep = 8
            }
            GraphType.BECOME_PREGNANT -> {
                sharedViewModel.currentStep = 12
            }
            GraphType.CONTENT -> {
                sharedViewModel.currentStep = 2
            }
            else -> {}
        }

        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                // Any variant other than FULL goes to topics for every graph type, CONTENT
                // included, and sets up no views or listeners.
                safeNavigateFromNavController(
                    OtherGoalsFragmentDirections.actionOtherGoalsFragmentToTopicsFragment()
                )
            }
        }
    }

    private fun initGUI() {

        // TRACK_PREGNANCY gets an empty header, and CONTENT reuses the track-cycle header.
        binding.tvHeader.text = when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> getString(R.string.ob_other_goals_header_track_cycle)
            GraphType.BECOME_PREGNANT -> getString(R.string.ob_other_goals_header_become_pregnant)
            GraphType.TRACK_PREGNANCY -> ""
            GraphType.CONTENT -> getString(R.string.ob_other_goals_header_track_cycle)
        }

        binding.opOtherGoals.apply {
            // BETTER_SEX is left out of the offered options. Ids are enum ordinals, the same
            // mapping used for the stored goals passed for preselection.
            addOptionsPreselected(
                values = OtherGoals.values()
                    .filter { it != OtherGoals.BETTER_SEX }
                    .map { OptionItem(it.ordinal, it.stringId) },
                preselected = sharedViewModel.otherGoals.map { OptionItem(it.ordinal, it.stringId) }
            )
            exclusiveId = OtherGoals.NONE.ordinal
            onChangeListener =
                OtherGoalsPickerCallback(
                    this@OtherGoalsFragment,
                    binding.opOtherGoals
                )
            
        }
    }

    private fun setClickListeners() {
        binding.btnNext.setOnClickListener {
            // CONTENT is the only graph type that continues to the diet screen. The other three go
            // to topics.
            when (sharedViewModel.graphType) {
                GraphType.TRACK_CYCLE, GraphType.BECOME_PREGNANT, GraphType.TRACK_PREGNANCY -> {
                    safeNavigateFromNavController(
                        OtherGoalsFragmentDirections.actionOtherGoalsFragmentToTopicsFragment()
                    )
                }
                GraphType.CONTENT -> {
                    safeNavigateFromNavController(
                        OtherGoalsFragmentDirections.actionOtherGoalsFragmentToDietFragment()
                    )
                }
            }
        }
    }

}
