/*
 * Shows a seasonal holiday offer read from the navigation arguments. It records the offer type as
 * last seen, counts down to the end of the offer's end date, fills the title, texts and colors,
 * and loads the offer image with Picasso. An insets listener keeps the content clear of the system
 * bars. When the host is SubscriptionActivity, it also sets up the discounted offer view and
 * requests the plans view height with a SeasonalBottomMarginListener that holds this binding.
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
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferSeasonalBinding
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.setStatusBarIconsDark
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.fenrolor.pdcore.utils.dpToPx
import com.squareup.picasso.Picasso
import org.joda.time.LocalDate

class SubscriptionOfferSeasonalFragment : SubscriptionOfferBaseFragment() {

    lateinit var binding: FragmentSubscriptionOfferSeasonalBinding

    /**
     * The arguments bundle is parsed on every read. requireArguments throws when no arguments were
     * set, and fromBundle throws when the offer is missing or null, so onViewCreated reads it once
     * into a local.
     */
    private val holidayOffer: HolidayOffer get() = SubscriptionOfferSeasonalFragmentArgs
        .fromBundle(requireArguments())
        .holidayOffer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSubscriptionOfferSeasonalBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val offer = holidayOffer
        viewModel.updateLastSeenSeasonalOffer(offer.type)
        // LocalDate.parse expects an ISO-8601 date string and throws IllegalArgumentException on
        // anything else, so a malformed endDate fails view creation.
        binding.countdownTimer.setDeadlineByEndOfTheDay(LocalDate.parse(offer.endDate))
        (requireActivity() as? SubscriptionActivity)?.let { activity ->
            binding.countdownTimer.setupAsDark(false)
            activity.setStatusBarIconsDark()
        }
        with(binding) {
            closeIcon.setOnClickListener { close() }
            title.text = offer.title
            description.text = getString(R.string.pd_core_offer_seasonal_description).setBoldSpan()
            description.setTextColor(offer.textColor)
            descriptionOff.text =
                getString(R.string.pd_core_offer_seasonal_discount).format((offer.discount ?: 0).toString())
            descriptionOff.setTextColor(offer.discountTextColor)
            val request = Picasso.get().load(offer.offerImageUrl)
            val transparent = R.color.transparent
            request.placeholder(transparent)
            request.error(transparent)
            // fit() waits until the image view is measured and resizes the image to its bounds.
            // centerCrop then fills those bounds and crops the overflow. The transparent
            // placeholder and error keep the area blank while loading or after a failure.
            request.fit()
            request.centerCrop()
            request.into(image)

            // Keep the content clear of the system bars and consume the insets.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = systemBarInsets.left
                        bottomMargin = systemBarInsets.bottom
                        rightMargin = systemBarInsets.right
                    }
                }
                closeIcon.setTopMargin(
                    systemBarInsets.top + 16.dpToPx().toInt()
                )
                (requireActivity() as? SubscriptionActivity)?.apply {
                    setupForDiscountedOfferView()
                    // Unlike the positive-feedback screen, this height request runs inside the
                    // insets listener, so it repeats on every insets pass.
                    getSubscriptionPlansViewHeight(SeasonalBottomMarginListener(this@SubscriptionOfferSeasonalFragment, this@with))
                }
                updatePricePlansBottomMargin(systemBarInsets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
