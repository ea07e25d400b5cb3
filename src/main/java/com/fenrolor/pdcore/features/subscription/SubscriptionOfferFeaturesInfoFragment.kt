/*
 * Shows a feature-info offer built from SubscriptionOffersHelper data chosen by screenType:
 * background image, list shadow, two bold texts and a horizontal image list. Only PREDICTIONS,
 * OB_GYN and CYCLE_ANALYSIS load data, and other types keep the layout defaults. After that,
 * onViewCreated sets a fixed bottom description and installs the insets listener. It then
 * registers a FeaturesInfoBottomMarginListener with the host SubscriptionActivity, asks for the
 * plans view height and shows the plans shadow.
 */
package com.fenrolor.pdcore.features.subscription

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferFeaturesInfoBinding
import com.fenrolor.pdcore.utils.HorizontalSpaceItemDecoration
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.dpToPx

class SubscriptionOfferFeaturesInfoFragment : SubscriptionOfferBaseFragment() {

    lateinit var binding: FragmentSubscriptionOfferFeaturesInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscriptionOfferFeaturesInfoBinding.inflate(
            LayoutInflater.from(context), container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener { close() }
        // Spacing comes from the margin_half dimension, converted to whole pixels.
        binding.list.addItemDecoration(
            HorizontalSpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.margin_half)
            )
        )

        // Each helper call needs a Context. The else branch yields null, so the let block is
        // skipped.
        when (screenType) {
            ScreenType.PREDICTIONS -> SubscriptionOffersHelper.getFeatureOfferBetterPredictionsData(requireContext())
            ScreenType.OB_GYN -> SubscriptionOffersHelper.getFeatureOfferObGynData(requireContext())
            ScreenType.CYCLE_ANALYSIS -> SubscriptionOffersHelper.getFeatureOfferCycleAnalysisData(requireContext())
            else -> null

        }?.let { data ->
            binding.apply {
                backgroundImage.setImageResource(data.backgroundImageResId)
                listShadow.setBackgroundResource(data.shadowResId)
                description.text = data.title.setBoldSpan()
                descriptionBottom.text = data.description.setBoldSpan()
                // A new adapter is built from the data's image resource ids each time the view is
                // created.
                list.adapter = OfferFeatureInfoAdapter(data.imageResIds)
            }
        }

        // This runs after the data block, so this fixed string is what descriptionBottom finally
        // shows for every screen type.
        binding.descriptionBottom.text =
            getString(R.string.pd_core_offer_a_description_2).setBoldSpan()

        updateUIWithMargins()

        (requireActivity() as? SubscriptionActivity)?.apply {
            // The listener holds a reference to this fragment; the activity calls back with the
            // plans view height.
            getSubscriptionPlansViewHeight(FeaturesInfoBottomMarginListener(this@SubscriptionOfferFeaturesInfoFragment))
            setSubscriptionPlansShadowVisible()
        }
    }

    /**
     * Mirrors the discounted screen's inset handling, but offsets the title rather than the close
     * icon. It does not call setupForDiscountedOfferView.
     */
    private fun updateUIWithMargins() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Side and bottom insets only apply when the view supports margins
            v.updateLayoutParams<ViewGroup.LayoutParams> {
                (this as? ViewGroup.MarginLayoutParams)?.apply {
                    leftMargin = insets.left
                    bottomMargin = insets.bottom
                    rightMargin = insets.right
                }
            }

            // Example: a 48 px top inset at density 3 gives 48 + 48 = 96 px above the title.
            binding.title.setTopMargin(insets.top + 16.dpToPx().toInt())
            updatePricePlansBottomMargin(insets.bottom)

            WindowInsetsCompat.CONSUMED
        }
    }
}
