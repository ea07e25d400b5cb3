/*
 * Asks about issues as step 20 of the onboarding, and only in the FULL variant; other variants
 * forward directly to the diet screen from onViewCreated. In FULL, the picker lists every Issues
 * value with its ordinal as the id and gets a pick listener. Skip sets issues to null before going
 * to the diet screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.Issues
import com.fenrolor.onboarding.databinding.FragmentIssuesBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class IssuesFragment : OnboardingSimpleBaseFragment(R.layout.fragment_issues) {

    private val binding by FragmentViewBindingDelegate(FragmentIssuesBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set before branching, so the step is recorded even when the screen forwards
        // without showing anything.
        sharedViewModel.currentStep = 20
        when(sharedViewModel.onboardingVariant){
            /*
            ONLY IN FULL VARIANT, we ask this question
             */
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            else -> {
                this@IssuesFragment.safeNavigateFromNavController(IssuesFragmentDirections.actionIssuesFragmentToDietFragment())
            }
        }
    }

    // OPTION PICKER
    private fun initGUI() {
        with(binding) {
            // Ids follow the declaration order in Issues, so reordering the enum changes which id
            // stands for which answer.
            opIssues.addOptionsPreselected(Issues.values().map {
                    OptionItem(it.ordinal, it.stringId)
                }
            )
            opIssues.onChangeListener = IssuesPickListener(opIssues, this@IssuesFragment)
        }

    }

    // OC
    private fun setClickListeners() {
        binding.btnSkip.setOnClickListener {
            sharedViewModel.issues = null
            this@IssuesFragment.safeNavigateFromNavController(IssuesFragmentDirections.actionIssuesFragmentToDietFragment())
        }
    }
}
