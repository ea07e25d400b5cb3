/*
 * Weight entry step used by every flow, including content. It sets the progress number per graph
 * type, restores the unit and weight from the shared view model into the picker, and writes each
 * change straight back. The next button's label and destination also depend on graph type. Content
 * goes to content creation, conception goes to supplements, and both tracking flows go to diet.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentWeightBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class WeightFragment :
    OnboardingSimpleBaseFragment(layout = R.layout.fragment_weight) {

    private val binding by FragmentViewBindingDelegate(FragmentWeightBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Steps are 11, 15, 7 and 5 for cycle, conception, pregnancy and content respectively.
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 11
            GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 15
            GraphType.TRACK_PREGNANCY -> sharedViewModel.currentStep = 7
            GraphType.CONTENT -> sharedViewModel.currentStep = 5
        }

        initGUI()
        setClickListeners()
    }

    private fun initGUI() {

        with(binding) {
            // apply returns the picker itself, so setValue runs on weightPicker after setUnit.
            weightPicker.apply {
                setUnit(sharedViewModel.weightUnit)
            } .setValue(sharedViewModel.weight)

            // Unit and weight are saved on every change, so the next button needs no save step of
            // its own.
            weightPicker.onChangeListener = { weight, unit ->
                sharedViewModel.weightUnit = unit
                sharedViewModel.weight = weight
            }
        }
    }

    private fun setClickListeners() {
        binding.btnNext.apply {
            when (sharedViewModel.graphType) {
                // The content flow ends at this screen, so its button reads finish instead of
                // next.
                GraphType.CONTENT -> this.text = getString(R.string.ob_btn_finish)
                else -> this.text = getString(R.string.ob_btn_next)
            }

            this.setOnClickListener {
                // This when is exhaustive over GraphType, so any new graph type must be given a
                // destination here before it compiles.
                val navDirections = when (sharedViewModel.graphType) {
                    GraphType.TRACK_CYCLE -> WeightFragmentDirections.actionWeightFragmentToDietFragment()
                    GraphType.TRACK_PREGNANCY -> WeightFragmentDirections.actionWeightFragmentToDietFragment()
                    GraphType.BECOME_PREGNANT -> WeightFragmentDirections.actionWeightFragmentToSupplementsFragment()
                    GraphType.CONTENT -> WeightFragmentDirections.actionWeightFragmentToContentCreationFragment()
                }
                safeNavigateFromNavController(navDirections)
            }
        }
    }
}
