/*
 * Asks for height in the onboarding questionnaire and keeps the answer in the shared view model.
 * On view creation it records the step number for the active graph type, loads the stored unit and
 * height into the picker, and wires the picker and the Next button. Picker changes are written
 * back at once, so Next only navigates.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentHeightBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class HeightFragment : OnboardingSimpleBaseFragment(R.layout.fragment_height) {

    private val binding: FragmentHeightBinding by FragmentViewBindingDelegate(FragmentHeightBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 10
            GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 14
            GraphType.TRACK_PREGNANCY -> sharedViewModel.currentStep = 6
            GraphType.CONTENT -> sharedViewModel.currentStep = 4
        }
        initGUI()
        setClickListeners()
    }

    private fun initGUI() {

        binding.heightPicker.setUnit(sharedViewModel.heightUnit)

        // the picker's value scale depends on the selected unit
        val value: Double? = when (sharedViewModel.heightUnit.ordinal) {
            // Ordinal 2 scales the stored height down by 100, so 170.0 becomes 1.7. Ordinal 3
            // passes it as is. Any other ordinal yields null and leaves the picker's value
            // untouched.
            2 -> sharedViewModel.height / 100
            3 -> sharedViewModel.height
            else -> null
        }
        value?.let {
            binding.heightPicker.setValue(it)
        }

        // Stores the picker's value and unit exactly as given, with no scaling on the way back.
        binding.heightPicker.onChangeListener = { newValue, unit ->
            sharedViewModel.heightUnit = unit
            sharedViewModel.height = newValue
        }

    }

    private fun setClickListeners() {
        binding.btnNext.setOnClickListener {
            safeNavigateFromNavController(
                HeightFragmentDirections.actionHeightFragmentToWeightFragment()
            )
        }
    }

}
