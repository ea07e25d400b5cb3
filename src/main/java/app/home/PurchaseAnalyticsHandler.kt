/*
 * Sends a subscription-purchase analytics event tagged with the home sticky-bottom source, then
 * stops observing. Product tags and price fall back to "Unknown" when the analytic data is
 * missing.
 */
package app.home

import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.SubscriptionAnalyticData
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker

class PurchaseAnalyticsHandler(
    private val liveData: LiveData<*>,
    private val fragment: HomeFragment
) : (Pair<Purchase?, SubscriptionAnalyticData?>) -> Unit {
    override fun invoke(data: Pair<Purchase?, SubscriptionAnalyticData?>) {
        // Tags are joined with ", ", so ["a", "b"] gives "a, b". Missing data or tags give
        // "Unknown", while an empty tag list gives an empty string.
        val productId = data.second?.offerTags?.joinToString(", ") ?: "Unknown"
        val priceWithCurrency = data.second?.priceWithCurrency ?: "Unknown"
        // The event fires only for a non-null purchase whose a() has a non-null first element.
        data.first?.let { purchase ->
            if (purchase.a().firstOrNull() != null) {
                val analyticsTracker = fragment.analyticsTrackerLazy.value as AnalyticsTracker
                val source = PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.home

                val bundle = Bundle().apply {
                    // The source is stored by its enum name, and the other keys are filled in by
                    // the proxy helpers.
                    putString("source", source.name)
                    PeriodCoreAnalyticsProxy.withHomeData(this, "homeStickyBottom")
                    PeriodCoreAnalyticsProxy.withProductId(this, productId)
                    PeriodCoreAnalyticsProxy.withPriceAndCurrency(this, priceWithCurrency)
                }
                analyticsTracker.sendPeriodCoreAnalyticsEvent("subscription_purchase", "HomeFragment", bundle)
            }
        }
        // Removal runs on every call, even when no event was sent, so only the first emission is
        // handled.
        liveData.removeObservers(fragment)
    }
}
