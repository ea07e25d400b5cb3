/*
 * Observes one purchase result and sends a subscription purchase event when a purchase with a
 * product arrives. It then detaches every observer the fragment holds on that LiveData.
 */
package app.ui.animation

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.SubscriptionAnalyticData

class PurchaseAnalyticsHandler(
    private val liveData: LiveData<*>,
    private val owner: WellnessFragment
) : (Pair<Purchase?, SubscriptionAnalyticData?>?) -> Unit {
    override fun invoke(pair: Pair<Purchase?, SubscriptionAnalyticData?>?) {
        // Offer tags a and b become "a, b". A missing pair, analytic data or tag list gives
        // "Unknown".
        val offerTags = pair?.second?.offerTags?.joinToString(", ") { it } ?: "Unknown"
        val currency = pair?.second?.priceWithCurrency ?: "Unknown"
        val purchase = pair?.first
        if (purchase != null && purchase.products.firstOrNull() != null) {
            val analytics = owner.analytics.value
            val simpleName = WellnessFragment::class.java.simpleName
            val source = PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.home
            val bundle = Bundle()
            bundle.putString(PeriodCoreAnalyticsProxy.Companion.AdditionalData.SOURCE.key, source.name)
            // The offer tags go in as the product id, together with the fixed home placement
            // homeStickyBottom.
            with(PeriodCoreAnalyticsProxy) { bundle.withHomeData("homeStickyBottom").withProductId(offerTags).withPriceAndCurrency(currency) }
            analytics.trackEventWithData(bundle, "subscription_purchase", simpleName)
        }
        // This runs even when no purchase arrived, so the first emission ends observation.
        liveData.removeObservers(owner)
    }
}
