/*
 * Shows a monthly and a yearly subscription plan as two selectable price cards, with a purchase
 * button underneath. The cards come in a horizontal set and a vertical set, and only the set for
 * the stored orientation is filled and shown. On construction the view reads two styleable flags,
 * disables the button, and puts all four cards into a loading state with spinners. Callers set the
 * orientation first and then call setupPriceView once per plan. That call fills one card, hides
 * its spinner, enables the button and wires the card's click handling. Card clicks are reported
 * through onPlanChecked and button taps through onSubscribeClicked.
 */
package com.fenrolor.pdcore.features.subscription

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.databinding.SubscriptionPricePlansViewBinding
import com.fenrolor.pdcore.databinding.SubscriptionPriceVerticalViewBinding

class SubscriptionPricePlansView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Inflated and attached to this view in the property initializer, so it already exists when
     * init and setButtonStyle run.
     */
    val binding =
        SubscriptionPricePlansViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only setOrientation changes this. Every card lookup reads it at call time, so cards filled
     * before a later orientation change stay in the now-hidden set.
     */
    private var orientation = SubscriptionPriceViewOrientation.HORIZONTAL

    /**
     * Receives true when the monthly card is clicked, and false on a yearly click or from
     * preselectYearly.
     */
    var onPlanChecked: ((isMonthly: Boolean) -> Unit)? = null
    var onSubscribeClicked: (() -> Unit)? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs, ResourceIds.styleable.SubscriptionPlansView, 0, 0
        ).apply {
            // The finally block recycles the TypedArray even if a read or setter throws.
            try {
                // The flag defaults to false, which gives the black tint; true clears the tint
                // instead.
                setButtonStyle(
                    getBoolean(
                        ResourceIds.styleable.SubscriptionPlansView_default_button_color,
                        false
                    )
                )
                setTitleVisible(
                    getBoolean(ResourceIds.styleable.SubscriptionPlansView_title_visible, true)
                )
            } finally {
                recycle()
            }
        }
        // The listener reads onSubscribeClicked at tap time, so the callback can be assigned after
        // construction.
        binding.purchaseButton.let {
            it.isEnabled = false
            it.setOnClickListener {
                onSubscribeClicked?.invoke()
            }
        }
        defaultPreview()
    }

    /**
     * Loading state for both sets: trial labels hidden, plan titles set and spinners shown.
     * setupPriceView later hides one spinner per plan.
     */
    private fun defaultPreview() {
        binding.freeTrialTextView.visibility = View.GONE
        binding.verticalFreeTrialTextView.visibility = View.GONE
        binding.purchaseButton.isEnabled = false
        binding.subscriptionMonthlyView.apply {
            priceTitle.text = context.getString(ResourceIds.string.pd_core_subscription_monthly_title)
            progress.visibility = View.VISIBLE
        }
        binding.subscriptionYearlyView.apply {
            priceTitle.text = context.getString(ResourceIds.string.pd_core_subscription_yearly_title)
            progress.visibility = View.VISIBLE
        }
        binding.verticalSubscriptionMonthlyView.apply {
            priceTitleVertical.text =
                context.getString(ResourceIds.string.pd_core_subscription_monthly_title)
            progressVertical.visibility = View.VISIBLE
        }
        binding.verticalSubscriptionYearlyView.apply {
            priceTitleVertical.text =
                context.getString(ResourceIds.string.pd_core_subscription_yearly_title)
            progressVertical.visibility = View.VISIBLE
        }
    }

    /**
     * setOrientation(VERTICAL) also hides this title, so whichever of the two calls runs last
     * wins.
     */
    fun setTitleVisible(isVisible: Boolean) {
        if (isVisible)
            binding.goPremiumTitle.visibility = View.VISIBLE
        else
            binding.goPremiumTitle.visibility = View.GONE
    }

    /**
     * A null tint lets the button's own style background show through.
     */
    fun resetPurchaseButtonStyle() {
        binding.purchaseButton.backgroundTintList = null
    }

    private fun setPurchaseButtonStyleBlack() {
        binding.purchaseButton.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                binding.purchaseButton.context,
                ResourceIds.color.pdcore_black
            )
        )
    }

    /**
     * A monthly plan always gets the fixed monthly text and ignores pricePerMonth. For yearly with
     * pricePerMonth "4.99", the yearly format is filled with "4.99", using the version_2 text when
     * the orientation is vertical. Yearly with null gives an empty string.
     */
    private fun getPriceDescription(isMonthlyPaymentMethod: Boolean, pricePerMonth: String?) =
        if (isMonthlyPaymentMethod)
            context.getString(ResourceIds.string.pd_core_subscription_monthly_description)
        else if (pricePerMonth != null) {
            val targetStringRes = when (orientation) {
                SubscriptionPriceViewOrientation.HORIZONTAL -> ResourceIds.string.pd_core_subscription_yearly_description
                SubscriptionPriceViewOrientation.VERTICAL -> ResourceIds.string.pd_core_subscription_yearly_description_version_2

            }
            context.getString(targetStringRes, pricePerMonth)
        } else ""

    private fun getPriceSuffix(isMonthlyPaymentMethod: Boolean) = if (isMonthlyPaymentMethod)
        context.getString(ResourceIds.string.pd_core_subscription_price_per_month)
    else context.getString(ResourceIds.string.pd_core_subscription_price_per_year)

    /**
     * For example, price "9.99" gives "9.99 " followed by the suffix. The vertical spans split at
     * price.length, so the space and the suffix fall into the smaller-size span.
     */
    private fun getPriceText(isMonthlyPaymentMethod: Boolean, price: String) =
        "$price ${getPriceSuffix(isMonthlyPaymentMethod)}"

    private fun getPriceTitleText(isMonthlyPaymentMethod: Boolean) =
        if (isMonthlyPaymentMethod) context.getString(ResourceIds.string.pd_core_subscription_monthly_title) else context.getString(
            ResourceIds.string.pd_core_subscription_yearly_title
        )

    /**
     * Trial wording appears only for yearly with a trial available; every other case reads
     * subscribe-now.
     */
    private fun getPurchaseButtonText(isMonthlyPaymentMethod: Boolean, isFreeTrialAvailable: Boolean) =
        if (isMonthlyPaymentMethod) context.getString(ResourceIds.string.pd_core_subscription_subscribe_now) else
            if (isFreeTrialAvailable) context.getString(ResourceIds.string.pd_core_try_7_days_and_subscribe)
            else context.getString(ResourceIds.string.pd_core_subscription_subscribe_now)

    /**
     * The yearly renewal message is chosen only when a trial is available and the plan is yearly;
     * every other combination gets the monthly message.
     */
    private fun getTrialDescriptionText(isMonthlyPaymentMethod: Boolean, isFreeTrialAvailable: Boolean): String {
        val resId = if (!isFreeTrialAvailable) {
            ResourceIds.string.pd_core_subscription_renewal_message_monthly
        } else if (isMonthlyPaymentMethod) {
            ResourceIds.string.pd_core_subscription_renewal_message_monthly
        } else {
            ResourceIds.string.pd_core_subscription_renewal_message_yearly
        }
        return context.getString(resId)
    }

    /**
     * Toggles the trial label of the current orientation and returns that label.
     */
    private fun showFreeTrialView(isFreeTrialAvailable: Boolean): TextView =
        when (orientation) {
            SubscriptionPriceViewOrientation.VERTICAL -> {
                if (isFreeTrialAvailable)
                    binding.verticalFreeTrialTextView.visibility = View.VISIBLE
                else binding.verticalFreeTrialTextView.visibility = View.GONE
                binding.verticalFreeTrialTextView
            }
            SubscriptionPriceViewOrientation.HORIZONTAL -> {
                if (isFreeTrialAvailable)
                    binding.freeTrialTextView.visibility = View.VISIBLE
                else binding.freeTrialTextView.visibility = View.GONE
                binding.freeTrialTextView
            }
        }


    /**
     * setupPriceView runs this once per card, so the button text set here comes from whichever
     * plan was set up last, until a card is clicked.
     */
    private fun updatePricePlans(
        root: ConstraintLayout,
        isMonthlyPaymentMethod: Boolean,
        yearlyDiscount: String? = null,
        isFreeTrialAvailable: Boolean,
    ) {
        binding.purchaseButton.text = getPurchaseButtonText(isMonthlyPaymentMethod, isFreeTrialAvailable)
        // Selecting this plan deselects the other one
        root.setOnClickListener {
            // The listener captures this card's plan type and trial flag, and those values drive
            // the button text, the callback and the renewal text on each click.
            root.isSelected = true
            // The opposite card is looked up by the orientation in effect at click time.
            val anotherPriceView = if (isMonthlyPaymentMethod) {
                when (orientation) {
                    SubscriptionPriceViewOrientation.VERTICAL -> binding.verticalSubscriptionYearlyView.root
                    SubscriptionPriceViewOrientation.HORIZONTAL -> binding.subscriptionYearlyView.root
                }
            } else {
                when (orientation) {
                    SubscriptionPriceViewOrientation.VERTICAL -> binding.verticalSubscriptionMonthlyView.root
                    SubscriptionPriceViewOrientation.HORIZONTAL -> binding.subscriptionMonthlyView.root
                }
            }
            anotherPriceView.isSelected = false
            binding.purchaseButton.text = getPurchaseButtonText(isMonthlyPaymentMethod, isFreeTrialAvailable)
            onPlanChecked?.invoke(isMonthlyPaymentMethod)
            binding.freeTrialDescription.text = getTrialDescriptionText(isMonthlyPaymentMethod, isFreeTrialAvailable)
        }
        // The button is enabled as soon as either plan has been set up.
        binding.purchaseButton.isEnabled = true
        // Monthly setups stop here, so the trial label, renewal text and discount label are set
        // only by the yearly setup.
        if (isMonthlyPaymentMethod) return
        showFreeTrialView(isFreeTrialAvailable)
        // false is passed because only yearly setups reach this point.
        binding.freeTrialDescription.text = getTrialDescriptionText(false, isFreeTrialAvailable)
        // A null discount leaves the label as the layout left it; otherwise the resource pattern
        // is formatted with the discount string.
        yearlyDiscount?.let { discount ->
            val discountTextView = when (orientation) {
                SubscriptionPriceViewOrientation.VERTICAL -> binding.verticalDiscountTextView
                SubscriptionPriceViewOrientation.HORIZONTAL -> binding.discountTextView
            }
            discountTextView.visibility = View.VISIBLE
            discountTextView.text =
                String.format(
                    discountTextView.context.getString(ResourceIds.string.pd_core_subscription_discount_text),
                    discount
                )
        }
    }

    /**
     * Marks the yearly card selected without running its click listener and without clearing the
     * monthly card's selection. It sets the button text and renewal message as a yearly click
     * would, then reports false through onPlanChecked.
     */
    fun preselectYearly(isFreeTrialAvailable: Boolean) {
        val yearlyView = when(orientation) {
            SubscriptionPriceViewOrientation.VERTICAL -> binding.verticalSubscriptionYearlyView
            SubscriptionPriceViewOrientation.HORIZONTAL -> binding.subscriptionYearlyView
        }
        yearlyView.root.isSelected = true

        binding.purchaseButton.text = getPurchaseButtonText(false, isFreeTrialAvailable)
        onPlanChecked?.invoke(false)
        binding.freeTrialDescription.text = getTrialDescriptionText(false, isFreeTrialAvailable)
    }

    /**
     * Fills the card for one plan in the current orientation and returns that card's binding. Call
     * it once per plan, after setOrientation.
     */
    fun setupPriceView(
        price: String,
        isMonthlyPaymentMethod: Boolean,
        pricePerMonth: String? = null,
        yearlyDiscount: String? = null,
        isFreeTrialAvailable: Boolean,
    ): ViewBinding {
        // Only the spinner of the plan being filled is hidden; the other card keeps loading until
        // its own call.
        when (orientation) {
            SubscriptionPriceViewOrientation.VERTICAL -> {
                if (isMonthlyPaymentMethod) binding.verticalSubscriptionMonthlyView.progressVertical.visibility = View.GONE
                else binding.verticalSubscriptionYearlyView.progressVertical.visibility = View.GONE
            }
            SubscriptionPriceViewOrientation.HORIZONTAL -> {
                if (isMonthlyPaymentMethod) binding.subscriptionMonthlyView.progress.visibility = View.GONE
                else binding.subscriptionYearlyView.progress.visibility = View.GONE
            }
        }

        return when (orientation) {
            SubscriptionPriceViewOrientation.VERTICAL -> {
                val priceView: SubscriptionPriceVerticalViewBinding = if (isMonthlyPaymentMethod) {
                    binding.verticalSubscriptionMonthlyView
                } else {
                    binding.verticalSubscriptionYearlyView
                }

                priceView.priceTitleVertical.text = getPriceTitleText(isMonthlyPaymentMethod)
                priceView.priceTextViewVertical.text = SpannableStringBuilder(
                    getPriceText(
                        isMonthlyPaymentMethod,
                        price
                    )
                ).apply {
                    // With "9.99" plus the suffix, characters 0 to 4 are bold and the rest, from
                    // the space on, is drawn at 0.75 size.
                    setSpan(
                        RelativeSizeSpan(0.75f),
                        price.length,
                        length,
                        0
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        price.length,
                        0
                    )
                    // The pink price color is applied only to yearly.
                    if (!isMonthlyPaymentMethod) {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(context, ResourceIds.color.pdcore_pink)
                            ), 0,
                            price.length,
                            0
                        )
                    }
                }
                // The yearly card starts selected and the monthly one unselected, whichever is set
                // up first.
                priceView.root.isSelected = !isMonthlyPaymentMethod

                priceView.priceDescriptionTextViewVertical.visibility = View.VISIBLE
                priceView.priceDescriptionTextViewVertical.text =
                    getPriceDescription(isMonthlyPaymentMethod, pricePerMonth)

                updatePricePlans(priceView.root, isMonthlyPaymentMethod, yearlyDiscount, isFreeTrialAvailable)
                priceView
            }
            SubscriptionPriceViewOrientation.HORIZONTAL -> {
                // This local shadows the class's binding property, so inside this branch binding
                // means the card's binding.
                val binding = if (isMonthlyPaymentMethod) binding.subscriptionMonthlyView
                              else binding.subscriptionYearlyView

                // Unlike the vertical cards, the horizontal price is plain text with no spans.
                binding.priceTitle.text = getPriceTitleText(isMonthlyPaymentMethod)
                binding.priceTextView.text = getPriceText(isMonthlyPaymentMethod, price)
                binding.root.isSelected = !isMonthlyPaymentMethod

                binding.priceDescriptionTextView.visibility = View.VISIBLE
                binding.priceDescriptionTextView.text =
                    getPriceDescription(isMonthlyPaymentMethod, pricePerMonth)

                updatePricePlans(binding.root, isMonthlyPaymentMethod, yearlyDiscount, isFreeTrialAvailable)
                binding
            }
        }
    }

    /**
     * true clears the tint, and false applies the black tint.
     */
    fun setButtonStyle(isOriginStyle: Boolean) {
        when {
            isOriginStyle -> resetPurchaseButtonStyle()
            !isOriginStyle -> setPurchaseButtonStyleBlack()
        }
    }

    /**
     * Only swaps container visibility; nothing is moved between the sets, and switching back to
     * horizontal does not restore the title hidden by vertical.
     */
    fun setOrientation(orientation: SubscriptionPriceViewOrientation) {
        this.orientation = orientation
        when (orientation) {
            SubscriptionPriceViewOrientation.VERTICAL -> {
                binding.verticalSubscriptionPriceContainer.visibility = View.VISIBLE
                binding.horizontalSubscriptionPriceContainer.visibility = View.GONE
                binding.goPremiumTitle.visibility = View.GONE
            }
            SubscriptionPriceViewOrientation.HORIZONTAL -> {
                binding.verticalSubscriptionPriceContainer.visibility = View.GONE
                binding.horizontalSubscriptionPriceContainer.visibility = View.VISIBLE
            }
        }
    }
}
