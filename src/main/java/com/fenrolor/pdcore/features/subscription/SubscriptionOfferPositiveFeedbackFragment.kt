/*
 * Shows the positive-feedback offer screen. It inflates its layout, gives the description a pink
 * bold span, wires the close icon to close(), and fits the content to the system bars. When the
 * host is SubscriptionActivity, it asks the activity for the plans view height through a
 * PositiveFeedbackPriceMarginListener and shows the plans shadow; each insets pass also calls
 * setupForDiscountedOfferView and updatePricePlansBottomMargin.
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferPositiveFeedbackBinding
import com.fenrolor.pdcore.utils.setBoldColoredSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.dpToPx

class SubscriptionOfferPositiveFeedbackFragment : SubscriptionOfferBaseFragment() {

    lateinit var binding: FragmentSubscriptionOfferPositiveFeedbackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSubscriptionOfferPositiveFeedbackBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val colored = ContextCompat.getColor(requireContext(), R.color.pdcore_pink)
            description.text = getString(R.string.pd_core_subscription_offer_positive_feedback_description)
                .setBoldColoredSpan(colored)
            closeIcon.setOnClickListener { close() }
            // Keep the content clear of the system bars and consume the insets.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The left, right and bottom insets become root margins only when the root's
                // layout params are MarginLayoutParams; otherwise this block does nothing. The top
                // inset goes on the close icon and title instead.
                view.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = systemBarInsets.left
                        bottomMargin = systemBarInsets.bottom
                        rightMargin = systemBarInsets.right
                    }
                }
                // With a 24 px top inset, the icon's top margin is 24 plus 16.dpToPx() truncated
                // to Int; the title gets the same inset plus 32.dpToPx().
                closeIcon.setTopMargin(
                    systemBarInsets.top + 16.dpToPx().toInt()
                )
                title.setTopMargin(
                    systemBarInsets.top + 32.dpToPx().toInt()
                )
                (requireActivity() as? SubscriptionActivity)?.setupForDiscountedOfferView()
                updatePricePlansBottomMargin(systemBarInsets.bottom)
                // Consuming stops children from receiving insets. The listener can run again on
                // any insets change, which repeats the activity calls.
                WindowInsetsCompat.CONSUMED
            }

            (requireActivity() as? SubscriptionActivity)?.apply {
                getSubscriptionPlansViewHeight(PositiveFeedbackPriceMarginListener(this@SubscriptionOfferPositiveFeedbackFragment))
                setSubscriptionPlansShadowVisible()
            }
        }
    }
}
