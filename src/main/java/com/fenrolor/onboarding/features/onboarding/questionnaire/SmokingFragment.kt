/*
 * Smoking question step, shown as a yes/no option picker and counted as step 10 of onboarding.
 * Picks are handled by SmokingPickerCallback, which gets both the picker and this fragment. The
 * skip button clears the stored answer and moves on to the health goal screen.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentSmokingBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class SmokingFragment :
    OnboardingSimpleBaseFragment(
        layout = R.layout.fragment_smoking,
        toolbarTitle = R.string.ob_toolbar_title_customizing_app
    ) {
    private val binding by FragmentViewBindingDelegate(FragmentSmokingBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 10
        initGUI()
        setClickListeners()
    }

    /**
     * Option ids here are 1 and 2, not enum ordinals, so code reading the picked ids must use
     * these values.
     */
    private fun initGUI() {
        // Set data
        binding.opSmoking.addOptionsPreselected(
            arrayListOf<OptionItem>(
                OptionItem(1, R.string.ob_yes),
                OptionItem(2, R.string.ob_no)
            )
        )

        // listeners
        binding.opSmoking.onChangeListener =
            SmokingPickerCallback(binding.opSmoking, this)
        
    }

    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener {
            // Null records that no answer was given, as distinct from either option.
            sharedViewModel.userIsSmoking = null
            safeNavigateFromNavController(SmokingFragmentDirections.actionSmokingFragmentToHealthGoalFragment())
        }
    }
}
