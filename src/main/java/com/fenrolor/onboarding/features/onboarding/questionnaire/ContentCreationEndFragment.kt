/*
 * Shows the closing screen of the content-creation flow and reports to the shared view model how
 * it was left. Both buttons call contentOnboardingCompleted on sharedViewModel: Continue passes
 * true, while the underlined view-content link relies on that call's default argument. The click
 * handlers sit in the companion object and take the fragment explicitly, so they reach the view
 * model through the fragment they are given.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentProgramContentCreationEndBinding
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class ContentCreationEndFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_program_content_creation_end, false) {
    private val binding by FragmentViewBindingDelegate(FragmentProgramContentCreationEndBinding::class.java, this)

    private fun initGUI() {
        binding.buttonContinue.setOnClickListener { onContinueClick(this, it) }
        binding.viewContentButton.apply {
            // Setting the underline on the view's Paint makes the plain button text look like a
            // link.
            paint.setUnderlineText(true)
            setOnClickListener { onViewContentClick(this@ContentCreationEndFragment, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGUI()
    }


    companion object {
        fun onContinueClick(fragment: ContentCreationEndFragment, view: View) {
            fragment.sharedViewModel.contentOnboardingCompleted(true)
        }

        fun onViewContentClick(fragment: ContentCreationEndFragment, view: View) {
            fragment.sharedViewModel.contentOnboardingCompleted()
        }
    }
}
