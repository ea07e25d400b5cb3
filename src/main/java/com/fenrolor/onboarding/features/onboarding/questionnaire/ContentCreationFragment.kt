/*
 * Runs a timed three-step progress animation and, when it ends, moves to the end screen of the
 * content-creation flow. initGUI fills the progressHorizontal view's durations map, sets its step
 * and completion callbacks, and only then starts the animation. Each finished step checks one of
 * three checkboxes and strikes its text through, so the list follows the bar as it advances.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentProgramContentCreationBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class ContentCreationFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_program_content_creation, false) {
    private val binding by FragmentViewBindingDelegate(FragmentProgramContentCreationBinding::class.java, this)

    private fun initGUI() {
        binding.progressHorizontal.apply {
            // Each entry maps a float position to a Long duration. Here the middle stretch is
            // given 2000 and the outer two 1000 each, 4000 in total.
            durations[33f] = 1000L
            durations[66f] = 2000L
            durations[100f] = 1000L
            // Step positions start at 0. Each finished step is checked and struck through, and any
            // other value is ignored.
            onProgressStepCompleted = {
                when (it) {
                    0 -> {
                        binding.cbStep1.isChecked = true
                        // OR-ing the flag adds the strike-through while keeping any paint flags
                        // the checkbox already has.
                        binding.cbStep1.paintFlags = binding.cbStep1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    1 -> {
                        binding.cbStep2.isChecked = true
                        binding.cbStep2.paintFlags = binding.cbStep2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    2 -> {
                        binding.cbStep3.isChecked = true
                        binding.cbStep3.paintFlags = binding.cbStep3.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    else -> {
                    }
                }
            }
            // Fires once the whole bar has finished and leaves for the end screen through
            // safeNavigateFromNavController.
            onProgressCompleted = {
                this@ContentCreationFragment.safeNavigateFromNavController(ContentCreationFragmentDirections.actionContentCreationFragmentToContentCreationEndFragment())
            }
            // Started last so that the durations and both callbacks are already set before any
            // step can complete.
            startAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGUI()
    }
}
