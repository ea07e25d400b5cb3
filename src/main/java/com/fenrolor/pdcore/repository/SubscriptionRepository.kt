/*
 * Contract for Play Billing purchase flow: set up with a BillingClient, receive purchase updates,
 * and expose successful purchases paired with optional analytic data supplied beforehand.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface SubscriptionRepository {
    fun setup(billingClient: BillingClient)
    /**
     * purchases may be null, as the billing listener allows.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
    fun getPurchaseSuccessfulData(): LiveData<Pair<Purchase, SubscriptionAnalyticData?>>
    fun addSubscriptionPurchaseData(data: SubscriptionAnalyticData)
}
