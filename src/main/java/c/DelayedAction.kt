package c

import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent

/**
 * Posted by DiscountOfferHandler. Kind 15 marks today's discount offer as shown, so the offer
 * LiveData turns null and posts nothing more today, and opens the offer screen for [screenType].
 */
class DelayedAction(
    private val kind: Int,
    private val activity: MainActivity,
    private val screenType: ScreenType,
) : Runnable {
    override fun run() {
        when (kind) {
            15 -> {
                activity.homeViewModel.setDiscountOfferAsShown()
                // The testimonials screen is the offer without a discount.
                val sourceData =
                    if (screenType == ScreenType.TESTIMONIALS_FEATURE) SourceData.NO_DISCOUNT else SourceData.DISCOUNT
                activity.startActivity(
                    getSubscriptionActivityIntent(
                        activity,
                        screenType,
                        source = Source.FORCED,
                        sourceData = sourceData,
                    )
                )
            }
        }
    }
}
