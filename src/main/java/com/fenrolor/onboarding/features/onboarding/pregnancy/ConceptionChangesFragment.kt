/*
 * Onboarding step 17 shows, for the FULL variant, a picker of every ConceptionChanges value,
 * passes selections to ConceptionChangesSelectedListener and offers Skip. For any other variant it
 * builds no UI and goes straight on to the menstrual-cramps screen, leaving
 * changesInPreparationForConception untouched. Picker ids are enum ordinals.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.ConceptionChanges
import com.fenrolor.onboarding.databinding.FragmentConceptionChangesBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class ConceptionChangesFragment :
    OnboardingSimpleBaseFragment(
        layout = R.layout.fragment_conception_changes
    ) {
    private val binding by FragmentViewBindingDelegate(FragmentConceptionChangesBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step is recorded before the variant check, so variants that skip this screen still
        // set currentStep to 17.
        sharedViewModel.currentStep = 17
        // Only the full onboarding shows this screen; other variants skip ahead
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }

            else -> {
                // Navigation happens inside onViewCreated, so for these variants the binding is
                // never read and no listeners are attached.
                safeNavigateFromNavController(
                    ConceptionChangesFragmentDirections.actionConceptionChangesFragmentToMenstrualCrampsFragment()
                )
            }
        }
    }

    private fun initGUI() {
        with(binding) {
            opConceptionChanges.apply {
                // No preselected list is passed here.
                addOptionsPreselected(
                    ConceptionChanges.values().map {
                        OptionItem(it.ordinal, it.stringId)
                    }
                )

                onChangeListener = ConceptionChangesSelectedListener(this, this@ConceptionChangesFragment)
            }
        }
    }

    private fun setClickListeners() = with(binding) {
        btnSkip.setOnClickListener {
            // Skipping clears any earlier answer to null before moving on.
            sharedViewModel.changesInPreparationForConception = null
            safeNavigateFromNavController(
                ConceptionChangesFragmentDirections.actionConceptionChangesFragmentToMenstrualCrampsFragment()
            )
        }
    }
}
