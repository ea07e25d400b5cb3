/*
 * Runs a three-step walkthrough in which every step sets the footer, title, button text, subtitle
 * visibility and an animation. The current step is kept in a field. showStep writes it and the
 * action button's listener reads it, so each tap moves from period tracking to fertile window to
 * side step, and a tap on the last step closes the screen. The underlined subtitle jumps straight
 * to the last step. The layout draws behind the system bars and is pushed clear of them by margins
 * from the insets listener.
 */
package com.fenrolor.cherry.ui.tutorial

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.fenrolor.cherry.R
import databinding.ActivityTutorialBinding
import tutorial.TutorialStep
import tutorial.TutorialStep.FERTILE_WINDOW
import tutorial.TutorialStep.PERIOD_TRACKING
import tutorial.TutorialStep.SIDE_STEP

class TutorialActivity: AppCompatActivity() {

    /**
     * Only showStep changes this field, so it always matches the content on screen when the action
     * listener reads it.
     */
    private var step: TutorialStep = PERIOD_TRACKING
    private lateinit var binding: ActivityTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw under the status and navigation bars. The insets listener below
        // then adds margins so the views are not hidden behind them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.anim_activity_anim_fade_in, R.anim.anim_activity_anim_fade_out)
        binding.subtitle.paint.isUnderlineText = true
        binding.subtitle.setOnClickListener {
            showStep(SIDE_STEP)
        }
        binding.action.setOnClickListener {
            when (step) {
                PERIOD_TRACKING -> showStep(FERTILE_WINDOW)
                FERTILE_WINDOW -> showStep(SIDE_STEP)
                SIDE_STEP -> finish()
            }
        }
        // The layout is drawn edge to edge, so keep it clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast assumes the root view's layout params support margins. Top and bottom
            // margins equal the system bar sizes, and the side insets are not applied.
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = systemBars.top
                bottomMargin = systemBars.bottom
            }
            // Returns the insets as received, without marking them consumed.
            insets
        }
        // Fills the views for the first step. The field already holds this step, but nothing has
        // been written to the views before this call.
        showStep(PERIOD_TRACKING)
    }

    private fun showStep(step: TutorialStep): LottieAnimationView {
        // The step is stored before the views change, so the next tap on the action button reads
        // the new step.
        this.step = step
        binding.footer.setText(getString(when (step) {
            PERIOD_TRACKING -> R.string.onboarding_tutorial_periodTracking
            FERTILE_WINDOW -> R.string.onboarding_tutorial_fertileWindow
            SIDE_STEP -> R.string.onboarding_tutorial_sideStep
        }))
        binding.title.setText(getString(when (step) {
            PERIOD_TRACKING -> R.string.onboarding_tutorial_measurement_tapTheSensor
            FERTILE_WINDOW -> R.string.onboarding_tutorial_placeThermometer
            SIDE_STEP -> R.string.onboarding_tutorial_pressTheButton
        }))
        binding.action.setText(getString(when (step) {
            PERIOD_TRACKING, FERTILE_WINDOW -> R.string.all_nextStep
            SIDE_STEP -> R.string.onboarding_commonLingo_buyNow
        }))
        binding.subtitle.visibility = when (step) {
            PERIOD_TRACKING, FERTILE_WINDOW -> View.VISIBLE
            // INVISIBLE keeps the subtitle's space, so the layout does not shift on the last step.
            SIDE_STEP -> View.INVISIBLE
        }

        // Makes the badge play even when system animations are turned off.
        binding.badge.setIgnoreDisabledSystemAnimations(true)
        // Loads the animation synchronously on the main thread. If the result or its value is
        // null, the badge keeps its previous composition and replays it.
        LottieCompositionFactory.fromRawResSync(this, when (step) {
            PERIOD_TRACKING -> R.raw.strip_sensor_tapping_to_finger
            FERTILE_WINDOW -> R.raw.calibration_temperature_step_2
            SIDE_STEP -> R.raw.lottie_buy_now_button_pushing
        })?.value?.let { binding.badge.setComposition(it) }
        binding.badge.playAnimation()

        return binding.badge
    }
}
