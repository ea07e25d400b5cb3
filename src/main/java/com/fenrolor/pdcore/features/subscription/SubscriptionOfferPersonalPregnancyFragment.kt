/*
 * Shows the personal-pregnancy offer with fixed texts and no dependence on screenType.
 * onViewCreated sets the bold description and wires close. It installs an insets listener that
 * offsets the close icon and title below the top bar and informs the host SubscriptionActivity. It
 * then registers a PersonalPregnancyBottomMarginListener for the plans view height and shows the
 * plans shadow.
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
import com.fenrolor.pdcore.databinding.FragmentSubscriptionOfferPersonalPregnancyBinding
import com.fenrolor.pdcore.utils.setBoldSpan
import com.fenrolor.pdcore.utils.setTopMargin
import com.fenrolor.pdcore.utils.dpToPx

class SubscriptionOfferPersonalPregnancyFragment: SubscriptionOfferBaseFragment() {

    lateinit var binding: FragmentSubscriptionOfferPersonalPregnancyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscriptionOfferPersonalPregnancyBinding.inflate(
            LayoutInflater.from(context), container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.description.text = getString(
            R.string.pd_core_subscription_offer_personal_pregnancy_description
        ).setBoldSpan()

        binding.closeIcon.setOnClickListener { close() }

        // setupForDiscountedOfferView and the bottom-margin update sit inside this callback, so
        // they repeat on every insets dispatch.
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

            binding.closeIcon.setTopMargin(insets.top + 16.dpToPx().toInt())
            // The title sits 16 dp below the close icon's offset. For example, a 60 px inset at
            // density 3 gives 108 px for the icon and 156 px for the title.
            binding.title.setTopMargin(insets.top + 32.dpToPx().toInt())

            (requireActivity() as? SubscriptionActivity)?.setupForDiscountedOfferView()

            updatePricePlansBottomMargin(insets.bottom)

            WindowInsetsCompat.CONSUMED
        }

        (requireActivity() as? SubscriptionActivity)?.apply {
            // Unlike the insets callback, this registration happens once per view creation.
            getSubscriptionPlansViewHeight(
                PersonalPregnancyBottomMarginListener(this@SubscriptionOfferPersonalPregnancyFragment)
            )
            setSubscriptionPlansShadowVisible()
        }
    }
}
