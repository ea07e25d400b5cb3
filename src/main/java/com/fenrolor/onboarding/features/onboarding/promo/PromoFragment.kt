/*
 * Builds one of three promo pages, chosen by the promoPage argument, and fills the title,
 * description and an inflated illustration according to the shared view model's graph type. For
 * the FULL onboarding variant, onViewCreated runs initGUI and then attaches the button listener;
 * any other variant calls onCompleted at once and builds no views. initGUI picks the page setup
 * method, adds the returned view to dynamicView and reveals the button after a delay. Pressing the
 * button opens this same fragment with the next page index, or on page 2 calls the completion
 * method for the current graph type. Image margins are derived from the first image's laid-out
 * width, and the third page scales and slides its insights strip once its frame has been laid out.
 */
package com.fenrolor.onboarding.features.onboarding.promo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnLayout

import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.FragmentPromoBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.extensions.gone
import com.fenrolor.onboarding.utils.extensions.invisible
import com.fenrolor.onboarding.utils.extensions.setBoldSpan
import com.fenrolor.onboarding.utils.extensions.visible
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

import kotlin.math.roundToInt

/**
 * Shows the promo pages that introduce app features for the selected graph type.
 * The last page completes the onboarding.
 */
class PromoFragment : OnboardingSimpleBaseFragment(R.layout.fragment_promo, false) {
    private val binding: FragmentPromoBinding by FragmentViewBindingDelegate(FragmentPromoBinding::class.java, this)
    /**
     * Parsed lazily, on first use, from the fragment arguments; requireArguments throws if none
     * were set, while a missing promoPage key yields page 0.
     */
    private val args: PromoFragmentArgs by lazy { PromoFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Calls the view model's completion method matching the graph type; for CONTENT no call is
     * made, so nothing happens here.
     */
    private fun onCompleted() {
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> sharedViewModel.trackCycleOnboardingCompleted()
            GraphType.CONTENT -> {
                // nothing to complete for the content flow
            }
            GraphType.BECOME_PREGNANT -> sharedViewModel.becomePregnantOnboardingCompleted()
            GraphType.TRACK_PREGNANCY -> sharedViewModel.trackPregnancyOnboardingCompleted()
        }
    }

    /**
     * The CONTENT branch throws IllegalStateException, so this fragment must only be shown for the
     * three other graph types.
     */
    private fun initGUI(): Unit = with(binding) {
        // Hidden first so it only appears through the delayed slide-in below.
        btnGotIt.invisible()
        // Title
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE ->
                tvTitle.text = getString(R.string.ob_promo_track_cycle_title).setBoldSpan()
            GraphType.BECOME_PREGNANT ->
                tvTitle.text = getString(R.string.ob_promo_become_pregnant_title).setBoldSpan()
            GraphType.TRACK_PREGNANCY ->
                tvTitle.text = getString(R.string.ob_promo_track_pregnancy_title).setBoldSpan()
            GraphType.CONTENT -> error("Content flow doesn't have this step!")
        }

        // Any index other than 0, 1 or 2, negative ones included, falls back to the third layout.
        // Each setup method also sets tvNote and tvDescription as a side effect.
        dynamicView.addView(
            when (args.promoPage) {
                0 -> setupFirstPromoPage()
                1 -> setupSecondPromoPage()
                2 -> setupThirdPromoPage()
                else -> setupThirdPromoPage()
            }
        )

        // After SHOW_BTN_TIMEOUT (500 ms), visible is called with the btn_slide_in animation.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.btnGotIt.visible(R.anim.btn_slide_in)
        }, SHOW_BTN_TIMEOUT)
    }

    /**
     * Inflated with attachToRoot false, so initGUI is the one that adds it to dynamicView.
     */
    private fun setupFirstPromoPage(): View {
        binding.tvNote.gone()
        binding.tvDescription.text = getString(R.string.ob_promo_description_1).setBoldSpan()

        val promoView = layoutInflater.inflate(
            R.layout.layout_promo_1,
            binding.dynamicView,
            false
        )
        val iv3 = promoView.findViewById<ImageView>(R.id.iv_3)

        // The guidelines bound iv_3 differently per graph type; only TRACK_CYCLE moves the second
        // guideline.
        iv3.setImageResource(
            when (sharedViewModel.graphType) {
                GraphType.TRACK_CYCLE -> {
                    promoView.findViewById<Guideline>(R.id.guideline_iv3_1).setGuidelinePercent(0.272f)
                    promoView.findViewById<Guideline>(R.id.guideline_iv3_2).setGuidelinePercent(0.937f)
                    R.drawable.img_promo_track_cycle_1_3
                }
                GraphType.BECOME_PREGNANT -> {
                    promoView.findViewById<Guideline>(R.id.guideline_iv3_1).setGuidelinePercent(0.272f)
                    R.drawable.img_promo_become_pregnant_1_3
                }
                GraphType.TRACK_PREGNANCY -> {
                    promoView.findViewById<Guideline>(R.id.guideline_iv3_1).setGuidelinePercent(0.282f)
                    R.drawable.img_promo_track_pregnancy_1_3
                }
                GraphType.CONTENT -> error("Content flow doesn't have this step!")
            }
        )
        // Each margin is iv_1's width divided by its denominator. For a width of 500 px: iv_1
        // marginEnd 500 / 5.0 = 100, iv_2 marginStart 500 / -1.64 ≈ -304.9, rounded to -305, and
        // iv_3 marginEnd 500 / 4.95 ≈ 101.
        setImageMarginsAndAnimate(promoView, 5.0, -1.64, 4.95)
        return promoView
    }

    private fun setupSecondPromoPage(): View {
        binding.tvNote.gone()
        binding.tvDescription.text = getString(R.string.ob_promo_description_2).setBoldSpan()

        // TRACK_CYCLE and BECOME_PREGNANT share layout_promo_2 and its denominators;
        // TRACK_PREGNANCY has its own layout and values.
        return when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE, GraphType.BECOME_PREGNANT -> {
                val promoView = layoutInflater.inflate(
                    R.layout.layout_promo_2,
                    binding.dynamicView,
                    false
                )
                setImageMarginsAndAnimate(promoView, 2.05, -1.85, 21.50)
                promoView
            }
            GraphType.TRACK_PREGNANCY -> {
                val promoView = layoutInflater.inflate(
                    R.layout.layout_promo_2_track_pregnancy,
                    binding.dynamicView,
                    false
                )
                setImageMarginsAndAnimate(promoView, 5.0, -1.90, -1.11)
                promoView
            }
            GraphType.CONTENT -> error("Content flow doesn't have this step!")
        }
    }

    private fun setupThirdPromoPage(): View {
        binding.tvNote.visible()

        val promoView = layoutInflater.inflate(
            R.layout.layout_promo_3,
            binding.dynamicView,
            false
        )
        val iv1 = promoView.findViewById<ImageView>(R.id.iv_1)
        val ivInsights: ImageView = promoView.findViewById(R.id.iv_insights)
        val frame: ImageView = promoView.findViewById(R.id.iv_frame)

        // Both are assigned exactly once in each non-throwing branch and feed only the slide
        // distance computed in the layout listener.
        val cardAspectRatio: Double
        val insightsCardsCount: Int

        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> {
                cardAspectRatio = 1.22229684351914
                insightsCardsCount = 10
                iv1.setImageResource(R.drawable.img_promo_track_cycle_3)
                ivInsights.setImageResource(R.drawable.img_promo_track_cycle_insights)
                binding.tvDescription.text =
                    getString(R.string.ob_promo_track_cycle_description_3).setBoldSpan()
            }
            GraphType.BECOME_PREGNANT -> {
                cardAspectRatio = 1.2
                insightsCardsCount = 7
                iv1.setImageResource(R.drawable.img_promo_become_pregnant_3)
                ivInsights.setImageResource(R.drawable.img_promo_become_pregnant_insights)
                binding.tvDescription.text =
                    getString(R.string.ob_promo_track_cycle_description_3).setBoldSpan()
            }
            GraphType.TRACK_PREGNANCY -> {
                cardAspectRatio = 1.222929936305732
                insightsCardsCount = 8
                iv1.setImageResource(R.drawable.img_promo_track_pregnancy_3)
                ivInsights.setImageResource(R.drawable.img_promo_track_pregnancy_insights)
                binding.tvDescription.text =
                    getString(R.string.ob_promo_track_pregnancy_description_3).setBoldSpan()
            }
            GraphType.CONTENT -> error("Content flow doesn't have this step!")
        }

        // Waits for a layout pass so the heights read below are real. The listener removes itself
        // first, so the scale and slide are applied only once.
        frame.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            frame.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Scale is 24% of the frame height over the strip's unscaled height. For a frame of
            // 1000 px and a strip of 400 px, scale = 1000 × 0.24 / 400 = 0.6. NaN appears only
            // when both heights are 0, and it is then replaced by 0, which shrinks the strip to
            // nothing.
            var scale =
                ((frame.height * ANIM_SCALE_PERCENTAGE) / ivInsights.height).toFloat()
            if (scale.isNaN()) scale = 0f

            ivInsights.scaleX = scale
            ivInsights.scaleY = scale

            // The card width is the strip height divided by cardAspectRatio, multiplied by the
            // scale and by (count / 2 − 2). For TRACK_CYCLE with scale 0.6 and height 400: 0.6 ×
            // (400 / 1.2223) × (10 / 2 − 2) ≈ 0.6 × 327.25 × 3 ≈ 589 px to the right.
            val deltaX =
                scale * (ivInsights.height / cardAspectRatio) * (((insightsCardsCount / 2F) - 2))

            // translationXBy is relative to the current translation, so the single run of this
            // listener keeps the offset from stacking. The slide starts after 300 ms and lasts
            // 1500 ms, slowing as it ends.
            ivInsights.animate()
                .translationXBy(deltaX.toFloat())
                .setStartDelay(ANIM_START_DELAY)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(ANIM_DURATION)
                .start()
            }
        })

        return promoView
    }

    private fun setClickListeners() {
        binding.btnGotIt.setOnClickListener {
            // Page 2 is the last one; earlier pages push this fragment again with the index
            // increased by one.
            if (args.promoPage == 2) {
                onCompleted()
            } else {
                safeNavigateFromNavController(
                    PromoFragmentDirections.actionPromoFragmentSelf(args.promoPage + 1)
                )
            }
        }
    }

    /**
     * All three margins are derived from iv_1's width, not each image's own. The view must contain
     * iv_1, iv_2 and iv_3, each with ConstraintLayout.LayoutParams.
     */
    private fun setImageMarginsAndAnimate(
        view: View,
        iv1Denominator: Double,
        iv2Denominator: Double,
        iv3Denominator: Double
    ) {
        val iv1: ImageView = view.findViewById(R.id.iv_1)
        val iv2: ImageView = view.findViewById(R.id.iv_2)
        val iv3: ImageView = view.findViewById(R.id.iv_3)

        // Obtain actual width of view of the layout (once: the margins set here lay it out again)
        iv1.doOnLayout {
            var layoutParams = iv1.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = (iv1.width / iv1Denominator).roundToInt()
            iv1.layoutParams = layoutParams

            // iv_2 is positioned by its start margin, while iv_1 and iv_3 use end margins.
            layoutParams = iv2.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = (iv1.width / iv2Denominator).roundToInt()
            iv2.layoutParams = layoutParams

            layoutParams = iv3.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = (iv1.width / iv3Denominator).roundToInt()
            iv3.layoutParams = layoutParams
        }

        // Runs right away, without waiting for doOnLayout, so the animations may start before the
        // margins are applied.
        startImageAnimations(iv1, iv2, iv3)
    }

    /**
     * Each image gets its own Animation instance: iv_1 slides from the top, iv_2 from the right
     * and iv_3 from the left.
     */
    private fun startImageAnimations(iv1: ImageView, iv2: ImageView, iv3: ImageView) {
        val fromLeft = AnimationUtils
            .loadAnimation(requireContext(), R.anim.promo_translate_from_left)
        val fromTop = AnimationUtils
            .loadAnimation(requireContext(), R.anim.promo_translate_from_top)
        val fromRight = AnimationUtils
            .loadAnimation(requireContext(), R.anim.promo_translate_from_right)

        iv1.startAnimation(fromTop)
        iv2.startAnimation(fromRight)
        iv3.startAnimation(fromLeft)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only FULL builds the page; every other variant calls onCompleted without building any
        // view or listener.
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                initGUI()
                setClickListeners()
            }
            // if there is no need for promo screen
            else -> onCompleted()
        }
    }

    /**
     * The delays and the duration are in milliseconds; the percentage is the share of the frame
     * height used for the insights scale.
     */
    companion object {
        private const val SHOW_BTN_TIMEOUT = 500L

        private const val ANIM_SCALE_PERCENTAGE = 0.24f
        private const val ANIM_START_DELAY = 300L
        private const val ANIM_DURATION = 1500L
    }
}
