/*
 * Shows a fixed why-premium feature list over a background image, with a close icon and
 * bold-styled description texts. Window insets set the root's side and bottom margins and push the
 * title below the status bar. Separately, when the host is a SubscriptionActivity, the list's
 * bottom margin is set to the plans view height once that height is known.
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferWhyPremiumBinding
import com.fenrolor.pdcore.utils.HorizontalSpaceItemDecoration
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.dpToPx

class SubscriptionOfferWhyPremiumFragment : SubscriptionOfferBaseFragment() {

    /**
     * Set in onCreateView and read by onViewCreated and the insets listener, so it must be
     * assigned before either runs.
     */
    lateinit var binding: FragmentSubscriptionOfferWhyPremiumBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSubscriptionOfferWhyPremiumBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeIcon.setOnClickListener { close() }
            // Adds horizontal spacing of the margin_half dimension between list items.
            list.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.margin_half),
                ),
            )
            backgroundImage.setImageResource(R.drawable.pdcore_bg_feature_offer_why_premium)
            list.adapter = SubscriptionInfoAdapter(SubscriptionOffersHelper.getFeatureOfferWhyPremiumList())
            description.text = getString(R.string.pd_core_subscription_title).setBoldSpan()
            descriptionBottom.text = getString(R.string.pd_core_offer_a_description_2).setBoldSpan()
            updateUIWithMargins()

            requireActivity().let { activity ->
                if (activity is SubscriptionActivity) {
                    // The list margin here is the plans height alone, with no inset or dp offset
                    // added; a 300 px plans view gives a 300 px bottom margin.
                    activity.getSubscriptionPlansViewHeight { subscriptionPlansViewHeight ->
                        list.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = subscriptionPlansViewHeight
                        }
                    }
                    activity.setSubscriptionPlansShadowVisible()
                    activity.resetPurchaseButtonStyle()
                    activity.setBlackShadowView()
                }
            }
        }
    }

    // apply the system bar insets manually and move the title below the status bar
    private fun updateUIWithMargins() {
        with(binding) {
            // Replaces any earlier insets listener on the root and runs on each insets dispatch,
            // so the margins follow later inset changes.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val baseMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = baseMargin.left
                        bottomMargin = baseMargin.bottom
                        rightMargin = baseMargin.right
                    }
                }
                // For example, a 24 px top inset plus 16 dp at density 2 gives a 56 px title
                // margin.
                title.setTopMargin(baseMargin.top + 16.dpToPx().toInt())
                updatePricePlansBottomMargin(baseMargin.bottom)
                // Consumed so that child views do not also pad themselves for the system bars.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
