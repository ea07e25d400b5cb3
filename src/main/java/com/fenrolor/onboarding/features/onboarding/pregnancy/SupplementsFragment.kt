/*
 * Asks about supplements as onboarding step 16, but only in the full onboarding variant. Any other
 * variant goes straight to the conception changes screen from onViewCreated and builds nothing. In
 * the full variant, the picker lists every Supplements entry and its changes go to
 * SupplementsPickListener. The skip button clears the stored answer before going to conception
 * changes.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.Supplements
import com.fenrolor.onboarding.databinding.FragmentSupplementsBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

internal class SupplementsFragment: OnboardingSimpleBaseFragment(R.layout.fragment_supplements) {

    private val binding by FragmentViewBindingDelegate(FragmentSupplementsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step is set before the variant check, so it is recorded even when this screen is
        // skipped.
        sharedViewModel.currentStep = 16
        // Only the full onboarding asks this question; other variants skip ahead
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> safeNavigateFromNavController(SupplementsFragmentDirections.actionSupplementsFragmentToConceptionChangesFragment())
        }
    }

    private fun initGUI() {
        with(binding) {
            // entries keeps the declaration order. Each option index is the ordinal, so it maps
            // back to the Supplements value at that position.
            opSupplements.addOptionsPreselected(Supplements.entries.map { OptionItem(it.ordinal, it.stringId) })
            opSupplements.onChangeListener = SupplementsPickListener(opSupplements, this@SupplementsFragment)
        }
    }

    private fun setClickListeners() {
        with (binding) {
            btnSkip.setOnClickListener {
                // Skipping stores null, which overwrites any answer set earlier.
                sharedViewModel.usesSupplements = null
                safeNavigateFromNavController(
                    SupplementsFragmentDirections.actionSupplementsFragmentToConceptionChangesFragment()
                )
            }
        }
    }
}
