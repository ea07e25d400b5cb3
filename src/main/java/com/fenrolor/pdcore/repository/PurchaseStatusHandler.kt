/*
 * Handles a billing result code and purchase list: logs both, and on a successful code
 * acknowledges each purchase not yet acknowledged, logging each result, then calls refresh with
 * the billing client.
 */
package com.fenrolor.pdcore.repository

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

class PurchaseStatusHandler(
    private val subscriptionRepositoryImpl: SubscriptionRepositoryImpl,
    private val billingClient: BillingClient,
) : (Pair<Int, List<Purchase>?>) -> Unit {
    override fun invoke(pair: Pair<Int, List<Purchase>?>) {
        val (resultCode, purchases) = pair
        this@PurchaseStatusHandler.subscriptionRepositoryImpl.log(
            "Purchase Status changed! Code:$resultCode Purchases count: ${purchases?.size}"
        )
        // A null purchase list counts as empty; a non-OK code skips acknowledgement and refresh.
        if (with(SubscriptionRepositoryImpl) { resultCode.isOk() }) {
            (purchases?.filter { purchase ->
                !purchase.isAcknowledged
            } ?: emptyList()).forEach { purchase ->
                        with(subscriptionRepositoryImpl) { purchase.acknowledgePurchase(
                            billingClient,
                        AcknowledgeLogger(
                            subscriptionRepositoryImpl
                        )
                        ) }
                    }
                // Refresh runs once after acknowledgements are issued, even when none were needed.
                subscriptionRepositoryImpl.refresh(billingClient)
            }
    }
}
