package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData

interface SubscriptionRepository {
    fun setup(billingClient: c3.b_2)
    /**
     * purchases may be null, so a result can arrive without a purchase list.
     */
    fun onPurchasesUpdated(billingResult: c3.j_2, purchases: List<*>?)
    fun getPurchaseSuccessfulData(): LiveData<Event<SubscriptionAnalyticData>>
    fun addSubscriptionPurchaseData(data: SubscriptionAnalyticData)
}
