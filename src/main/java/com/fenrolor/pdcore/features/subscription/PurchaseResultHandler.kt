/*
 * Handles a completed purchase paired with optional analytic data. It may send one
 * subscription_purchase analytics event, then detaches the LiveData's observers from the activity
 * and finishes it. When the analytic data is null, both the product label and the price are
 * "Unknown".
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.SubscriptionAnalyticData

internal class PurchaseResultHandler(private val liveData: LiveData<Pair<Purchase, SubscriptionAnalyticData?>>,
                                     private val activity: SubscriptionActivity) : (Pair<Purchase, SubscriptionAnalyticData?>) -> Unit {
    override fun invoke(data: Pair<Purchase, SubscriptionAnalyticData?>) {
        // Tags [a, b] give "a, b"; an empty, non-null tag list gives an empty string, not
        // "Unknown".
        val productId = data.second?.offerTags?.joinToString(", ") ?: "Unknown"
        val price = data.second?.priceWithCurrency ?: "Unknown"

        val purchase = data.first
        // Only the first product is checked; its value is not sent, since the event carries the
        // offer tags instead.
        val skuId = purchase.products.firstOrNull()

        // The purchase event is sent only when the purchase names at least one product
        // and the intent carries a source.
        if (skuId != null) {
            val source = activity.sourceFromIntent

            // Without a source the event is skipped, but the observers are still removed and the
            // activity still finishes.
            if (source != null) {
                val extras = Bundle().apply {
                    // The key is the source's own name; when the source has no data, that key is
                    // left out.
                    activity.getSourceData(source)?.let { putString(source.name, it.name) }
                    activity.typeFromIntent?.let { putString("type", it.name) }
                }
                activity.analytics.sendPeriodCoreAnalyticsEvent("subscription_purchase", activity.javaClass.simpleName, with(PeriodCoreAnalyticsProxy) { extras.withProductId(productId).withPriceAndCurrency(price) })
            }
        }

        // This removes every observer this activity registered on that LiveData, not only this
        // handler, so no later emission reaches the closing screen.
        liveData.removeObservers(activity)
        activity.finish()
    }
}
