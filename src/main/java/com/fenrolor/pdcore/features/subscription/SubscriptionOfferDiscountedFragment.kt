/*
 * Shows a discounted subscription offer whose background art, subtitle, percentage label and
 * shadow color depend on the base class's screenType. onCreateView only inflates the binding.
 * onViewCreated then wires the close button and installs a window-insets listener that adjusts
 * margins and informs the host SubscriptionActivity. It sets the fixed header and title, and
 * finally picks one of three resource sets for updateUI. A null screenType keeps the layout
 * defaults, and any other type closes the screen.
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferDiscountedBinding
import com.fenrolor.pdcore.utils.setBoldColoredSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.dpToPx

class SubscriptionOfferDiscountedFragment: SubscriptionOfferBaseFragment() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSubscriptionOfferDiscountedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSubscriptionOfferDiscountedBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener { close() }

        // The callback runs on every insets dispatch, such as rotation, so all margins below are
        // recomputed each time. Returning CONSUMED keeps child views from receiving the insets
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Side and bottom insets only apply when the view supports margins
            v.updateLayoutParams<ViewGroup.LayoutParams> {
                (this as? ViewGroup.MarginLayoutParams)?.apply {
                    // If the root's layout params are not MarginLayoutParams, the side and bottom
                    // insets are skipped and the later steps still run.
                    leftMargin = insets.left
                    bottomMargin = insets.bottom
                    rightMargin = insets.right
                }
            }

            // Example: a 24 px top inset at density 2 gives 24 + 32 = 56 px; toInt truncates any
            // fractional dp result.
            binding.closeIcon.setTopMargin(insets.top + 16.dpToPx().toInt())
            (requireActivity() as? SubscriptionActivity)?.setupForDiscountedOfferView()

            // Hands the raw bottom system-bar inset to the base class, separately from the root's
            // own bottom margin set above.
            updatePricePlansBottomMargin(insets.bottom)

            WindowInsetsCompat.CONSUMED
        }

        binding.apply {
            discountedHeader.text = getString(R.string.pd_core_offer_discounted_unlock_everything)
            val discountedTitlePart1 = getString(R.string.pd_core_offer_discounted_title)
            // The pink resource is resolved to a color int before being passed, as
            // setBoldColoredSpan expects a color value, not a resource id.
            discountedTitle.text = discountedTitlePart1
                .setBoldColoredSpan(
                    ContextCompat.getColor(requireContext(), R.color.pdcore_pink)
                )
        }

        // DISCOUNTED_20 and DISCOUNTED_30 share subtitle 1 but differ in artwork and shadow color,
        // while DISCOUNTED_40 uses subtitle 2.
        when(screenType) {
            ScreenType.DISCOUNTED_20 -> updateUI(
                subtitleRes = R.string.pd_core_offer_discounted_subtitle_1,
                discountedPercentageRes = R.string.pd_core_offer_discounted_percentage_20,
                imageRes = R.drawable.pdcore_bg_discounte_offer_20,
                shadowColorRes = R.color.offer_discounted_bg_shadow_color_1
            )
            ScreenType.DISCOUNTED_30 -> updateUI(
                subtitleRes = R.string.pd_core_offer_discounted_subtitle_1,
                discountedPercentageRes = R.string.pd_core_offer_discounted_percentage_30,
                imageRes = R.drawable.pdcore_bg_discounte_offer_30,
                shadowColorRes = R.color.offer_discounted_bg_shadow_color_2
            )
            ScreenType.DISCOUNTED_40 -> updateUI(
                subtitleRes = R.string.pd_core_offer_discounted_subtitle_2,
                discountedPercentageRes = R.string.pd_core_offer_discounted_percentage_40,
                imageRes = R.drawable.pdcore_bg_discounte_offer_40,
                shadowColorRes = R.color.offer_discounted_bg_shadow_color_3
            )
            null -> Unit
            else -> close()
        }

    }

    /**
     * Sets the root background, the subtitle, and the same percentage string on both the main and
     * shadow text views, tinting only the shadow. It returns the shadow TextView, which the
     * caller's when ignores.
     */
    private fun updateUI(
        @StringRes subtitleRes: Int,
        @StringRes discountedPercentageRes: Int,
        @DrawableRes imageRes: Int,
        @ColorRes shadowColorRes: Int
    ): TextView {
        return with(binding) {
            root.background = ContextCompat.getDrawable(requireContext(), imageRes)
            discountedSubtitle.text = getString(subtitleRes)
            val discountedPercentage = getString(discountedPercentageRes)
            discountedPercentageText.text = discountedPercentage
            // with returns its last expression, so `this` here makes the shadow view the value of
            // both with blocks.
            with(discountedPercentageTextShadow) {
                text = discountedPercentage
                setTextColor(
                    ContextCompat.getColor(requireContext(), shadowColorRes)
                )
                this
            }
        }
    }
}
