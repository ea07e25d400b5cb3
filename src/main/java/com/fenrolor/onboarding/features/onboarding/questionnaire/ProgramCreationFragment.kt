/*
 * Plays a timed circular progress animation and reports its progress through callbacks, ending
 * with a promo navigation action. Unlike the questionnaire screens, it sets no step number.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentProgramCreationBinding
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class ProgramCreationFragment : OnboardingSimpleBaseFragment(
    R.layout.fragment_program_creation,
    false
) {

    private val binding: FragmentProgramCreationBinding by FragmentViewBindingDelegate(FragmentProgramCreationBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGUI()
    }

    private fun initGUI() {

        // Progress points 33, 66 and 100 are given 1000, 2000 and 1000 ms, which is 4000 ms in
        // all.
        binding.progressCircular.apply {

            // set progress step durations
            durations[33f] = 1000L
            durations[66f] = 2000L
            durations[100f] = 1000L

            // callbacks
            onProgressChanged = ProgramCreationBinder(
                binding,
                0
            )

            // This uses the same ProgramCreationBinder type on the same binding as
            // onProgressChanged. The two are told apart only by the int, 1 here and 0 there.
            onProgressStepCompleted = ProgramCreationBinder(
                binding,
                1
            )

            // Completion goes to the promo navigation action. This callback and both binders are
            // assigned before startAnimation, so they are attached when the animation begins.
            onProgressCompleted = 
                PromoNavigationAction(this@ProgramCreationFragment)
            

            // start animation
            startAnimation()
        }
    }

}
