package com.fenrolor.onboarding.features.onboarding.questionnaire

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
            // Keys are progress percentages marking three segments that end at 33, 66 and 100. The
            // durations add up to 1000 + 2000 + 1000 = 4000 ms for the full bar.
            durations[33f] = 1000L
            durations[66f] = 2000L
            durations[100f] = 1000L
            // Step numbers start at 1. Each step marks its own set of top and bottom circles, and
            // any other value is ignored.
            onProgressStepCompleted = {
                when (it) {
                    1 -> {
                        binding.top1.circleDone(true)
                        binding.bottom5.circleDone(true)
                        binding.bottom6.circleDone(true)
                        binding.bottom7.circleDone(true)
                    }

                    2 -> {
                        binding.top2.circleDone(true)
                        binding.top3.circleDone(true)
                        binding.top4.circleDone(true)
                        binding.bottom2.circleDone(true)
                        binding.bottom3.circleDone(true)
                        binding.bottom4.circleDone(true)
                    }

                    3 -> {
                        binding.top5.circleDone(true)
                        binding.bottom1.circleDone(true)
                    }

                    else -> {
                    }
                }
            }
            // Moves to the end screen only once the whole bar has completed, not after any single
            // step.
            onProgressCompleted = {
                this@ContentCreationFragment.safeNavigateFromNavController(ContentCreationFragmentDirections.actionContentCreationFragmentToContentCreationEndFragment())
            }
            // Started last, after the durations and both listeners are in place.
            startAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGUI()
    }
}
