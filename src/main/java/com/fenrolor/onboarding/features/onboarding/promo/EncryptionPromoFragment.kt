/*
 * Shows an animated promo screen during onboarding, but only for the FULL onboarding variant; any
 * other variant is sent on to program creation as soon as the view is created. For FULL,
 * onViewCreated first records this screen's step number for the current graph type in the shared
 * view model, then builds the UI and wires the button. The UI setup waits for the first layout
 * pass that gives the background a width, then resizes five image buttons relative to it, starts
 * their animations and reveals the confirm button after a delay. Pressing that button chooses the
 * next destination from the shared view model's underage flag and graph type.
 */
package com.fenrolor.onboarding.features.onboarding.promo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.FragmentEncryptionPromoBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.extensions.toPx
import com.fenrolor.onboarding.utils.extensions.visible
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import kotlin.math.roundToInt

class EncryptionPromoFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_encryption_promo) {
    /**
     * Resolved through the delegate for this fragment; initGUI copies it into a local, so the
     * layout listener and the delayed callback both use that one instance.
     */
    private val binding by FragmentViewBindingDelegate(FragmentEncryptionPromoBinding::class.java, this)

    /**
     * Must run after the view exists, since it reads the binding and calls requireContext;
     * onViewCreated calls it only for the FULL variant.
     */
    private fun initGUI() {
        val binding = this.binding
        // These sizes are raw pixels, not converted with toPx like the sizes below.
        binding.ivBackgroundImage.minimumWidth = 400
        binding.ivBackgroundImage.maxWidth = 600

        // The listener may fire repeatedly; resize only once
        var didResizeImages = false

        // Views report zero width until they are measured, so all sizing happens here rather than
        // directly in initGUI; the bgWidth check skips passes that come before the background is
        // laid out.
        binding.ivBackgroundImage.viewTreeObserver.addOnGlobalLayoutListener {
            val bgWidth = binding.ivBackgroundImage.width
            if (bgWidth != 0 && !didResizeImages) {

                // Example: a background 700 px wide and button five 500 px wide give 700 / 500 /
                // 0.7 = 2.0, so button five is drawn at double size.
                val scale = (bgWidth.toDouble() / binding.ivEncryptionPromoBtn5.width) / 0.7
                binding.ivEncryptionPromoBtn5.run {
                    scaleX = scale.toFloat()
                    scaleY = scale.toFloat()

                    // layout params
                    this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The top margin grows by the same factor; with scale 2.0 it becomes the
                        // pixel value of 36 dp.
                        topMargin = (scale * 18.toPx).roundToInt()
                    }
                }

                // Buttons one to four share one factor taken from button one's current width, so
                // all four end up the same size.
                val scaleBtn =
                    (bgWidth.toDouble() / binding.ivEncryptionPromoBtn1.width) / 2.821947674418605

                // Example: with scaleBtn 1.0 each button becomes 69 dp square, with 7 dp start
                // margins and 15 dp padding; each value is rounded only after scaling.
                val scaledSize = (69.toPx * scaleBtn).roundToInt()
                val marginBtnSize = (7.toPx * scaleBtn).roundToInt()
                val paddingSizes = (scaleBtn * 15.toPx).roundToInt()

                // Unlike button five, which is only scaled visually, these buttons get new layout
                // sizes, which causes another layout pass.
                binding.ivEncryptionPromoBtn1.layoutParams = (binding.ivEncryptionPromoBtn1.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.width = scaledSize
                    this.height = scaledSize
                }
                binding.ivEncryptionPromoBtn1.setPadding(
                    paddingSizes,
                    paddingSizes,
                    paddingSizes,
                    paddingSizes
                )

                // Buttons two to four also get a scaled start margin; button one keeps the margin
                // set in the layout.
                binding.ivEncryptionPromoBtn2.layoutParams = (binding.ivEncryptionPromoBtn2.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.width = scaledSize
                    this.height = scaledSize
                    this.marginStart = marginBtnSize
                }
                binding.ivEncryptionPromoBtn2.setPadding(
                    paddingSizes,
                    paddingSizes,
                    paddingSizes,
                    paddingSizes
                )


                binding.ivEncryptionPromoBtn3.layoutParams = (binding.ivEncryptionPromoBtn3.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.width = scaledSize
                    this.height = scaledSize
                    this.marginStart = marginBtnSize
                }
                binding.ivEncryptionPromoBtn3.setPadding(
                    paddingSizes,
                    paddingSizes,
                    paddingSizes,
                    paddingSizes
                )

                binding.ivEncryptionPromoBtn4.layoutParams = (binding.ivEncryptionPromoBtn4.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.width = scaledSize
                    this.height = scaledSize
                    this.marginStart = marginBtnSize
                }
                binding.ivEncryptionPromoBtn4.setPadding(
                    paddingSizes,
                    paddingSizes,
                    paddingSizes,
                    paddingSizes
                )

                // Set only after every view is updated, so later layout passes, including the ones
                // these changes cause, change nothing.
                didResizeImages = true
            }
        }

        // The animations start at once, before the listener has resized anything, and each button
        // uses its own animation resource.
        binding.ivEncryptionPromoBtn1.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.encryption_promo_btn_1))
        binding.ivEncryptionPromoBtn2.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.encryption_promo_btn_2))
        binding.ivEncryptionPromoBtn3.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.encryption_promo_btn_3))
        binding.ivEncryptionPromoBtn4.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.encryption_promo_btn_4))
        binding.ivEncryptionPromoBtn5.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.encryption_promo_btn_5))

        // The confirm button appears 500 ms after setup and slides in through the visible
        // extension.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.btnGotIt.visible(R.anim.btn_slide_in)
        }, 500)
    }

    /**
     * Called after initGUI; the confirm button is the only tap this screen handles.
     */
    private fun setClickListeners() {
        binding.btnGotIt.setOnClickListener { onGotItClick() }
    }

    /**
     * Pregnancy prevention is reached only when the user is not underage and the graph type is
     * TRACK_CYCLE; every other case goes to program creation.
     */
    private fun onGotItClick() {
        if (!sharedViewModel.isUserUnderage && sharedViewModel.graphType == GraphType.TRACK_CYCLE) {
            safeNavigateFromNavController(
                EncryptionPromoFragmentDirections.actionEncryptionPromoFragmentToPregnancyPreventionFragment()
            )
        } else {
            safeNavigateFromNavController(
                EncryptionPromoFragmentDirections.actionEncryptionPromoFragmentToProgramCreationFragment()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any variant other than FULL skips straight to program creation, without building the UI
        // or setting a step.
        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                when (sharedViewModel.graphType) {
                    // Each graph type records its own step number for this screen.
                    GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 14
                    GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 23
                    GraphType.TRACK_PREGNANCY -> sharedViewModel.currentStep = 10
                    // CONTENT throws an IllegalStateException, so that flow must never reach this
                    // fragment with the FULL variant.
                    GraphType.CONTENT -> error("Content flow doesn't have this step!")
                }

                initGUI()
                setClickListeners()
            }
            else -> safeNavigateFromNavController(EncryptionPromoFragmentDirections.actionEncryptionPromoFragmentToProgramCreationFragment())
        }
    }
}
