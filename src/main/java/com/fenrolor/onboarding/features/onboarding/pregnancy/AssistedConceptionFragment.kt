/*
 * Onboarding step 2 shows a picker of every AssistedReproduction value and marks the values
 * already held in the shared view model as selected. Picker ids are enum ordinals, and that is how
 * stored values are matched back to their options. Selection changes go to
 * AssistedReproductionSelectedListener. Next leaves the stored list as it is, while Skip empties
 * it, and both then move to the cycle-regularity screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.AssistedReproduction
import com.fenrolor.onboarding.databinding.FragmentAssistedConceptionBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class AssistedConceptionFragment :
    OnboardingSimpleBaseFragment(
        R.layout.fragment_assisted_conception,
    ) {
    internal val binding by FragmentViewBindingDelegate(FragmentAssistedConceptionBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 2
        initGUI()
        setClickListeners()
    }

    private fun initGUI() {
        with(binding) {
            opAssistedConception.apply {
                // Reordering AssistedReproduction changes the ordinals, and so changes the ids
                // that preselection and exclusiveId rely on.
                addOptionsPreselected(
                    AssistedReproduction.values().map { option ->
                        OptionItem(option.ordinal, option.stringId)
                    },
                    sharedViewModel.assistedReproduction
                        .map { OptionItem(it.ordinal, it.stringId) }
                )
                // NONE is given to the picker as its exclusive option, identified by its id.
                exclusiveId = AssistedReproduction.NONE.ordinal

                onChangeListener = AssistedReproductionSelectedListener(
                    this@AssistedConceptionFragment,
                    this
                )
            }
        }
    }

    private fun setClickListeners() = with(binding) {
        btnNext.setOnClickListener {
            safeNavigateFromNavController(
                AssistedConceptionFragmentDirections.actionAssistedConceptionFragmentToCycleRegularityFragment()
            )
        }
        btnSkip.setOnClickListener {
            // Skipping stores an empty list rather than null.
            sharedViewModel.assistedReproduction = emptyList()
            safeNavigateFromNavController(
                AssistedConceptionFragmentDirections.actionAssistedConceptionFragmentToCycleRegularityFragment()
            )
        }
    }
}
