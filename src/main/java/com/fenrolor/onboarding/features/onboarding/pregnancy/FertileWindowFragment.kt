/*
 * Shows the fertile window question as an option picker and records it as step 7 of the onboarding
 * in the shared view model. The options come from every VariedAnswer value, and a pick listener
 * handles choices. The skip button sets userCalculatesFertileWindow to null and then moves on to
 * the body temperature screen. Unlike the other question screens here, it sets up the picker
 * without checking the onboarding variant.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.VariedAnswer
import com.fenrolor.onboarding.databinding.FragmentFertileWindowBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class FertileWindowFragment : OnboardingSimpleBaseFragment(R.layout.fragment_fertile_window,
    toolbarTitle = R.string.ob_toolbar_title_customizing_app) {

    private val binding by FragmentViewBindingDelegate(FragmentFertileWindowBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 7
        initGUI()
        setClickListeners()
    }

    // OPTION PICKER
    private fun initGUI() {
        with(binding) {
            // Each option's id is the enum ordinal, so reordering VariedAnswer changes which id is
            // tied to each answer.
            opFertileWindow.addOptionsPreselected(VariedAnswer.values().map {
                OptionItem(it.ordinal, it.stringId)
            })
            opFertileWindow.onChangeListener =
                FertileWindowPickListener(opFertileWindow, this@FertileWindowFragment)
            
        }
    }

    // OC
    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener {
            sharedViewModel.userCalculatesFertileWindow = null
            this@FertileWindowFragment.safeNavigateFromNavController(FertileWindowFragmentDirections.actionFertileWindowFragmentToBodyTemperatureFragment())
        }
    }
}
