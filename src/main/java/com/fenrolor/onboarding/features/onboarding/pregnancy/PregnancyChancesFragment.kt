/*
 * Shows an informational pregnancy chances screen. When its view is created, it records onboarding
 * step 9, slides three images in from the bottom, left and right, and reveals the got-it button
 * after a short delay. Tapping that button goes to the smoking screen. In the code shown, the step
 * number is the only value this screen writes to the shared view model.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentPregnancyChancesBinding
import com.fenrolor.onboarding.utils.extensions.visible
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

internal class PregnancyChancesFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_pregnancy_chances, toolbarTitle = R.string.ob_toolbar_title_customizing_app) {

    private val binding by FragmentViewBindingDelegate(FragmentPregnancyChancesBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step is set before the UI is built, so it is already recorded when the animations
        // start.
        sharedViewModel.currentStep = 9
        initGUI()
        setClickListeners()
    }

    private fun initGUI() {
        with(binding) {
            ivBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pregnancy_chances_translate_from_bottom))
            ivGraph.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pregnancy_chances_translate_from_left))
            // The three images use separate animations, so each one slides in from its own edge.
            ivInsights.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pregnancy_chances_translate_from_right))
            // Reveal the button once the intro animations have had time to play
            Handler(Looper.getMainLooper()).postDelayed({
                // visible() is given the slide-in animation, so the button animates into view
                // instead of appearing at once.
                btnGotIt.visible(R.anim.btn_slide_in)
            }, 500L)
        }
    }

    private fun setClickListeners() {
        with(binding) {
            btnGotIt.setOnClickListener {
                // The action id comes from PregnancyChancesFragmentDirections and is passed to the
                // navigation helper from this fragment.
                safeNavigateFromNavController(
                    PregnancyChancesFragmentDirections.actionPregnancyChancesFragmentToSmokingFragment()
                )
            }
        }
    }
}
