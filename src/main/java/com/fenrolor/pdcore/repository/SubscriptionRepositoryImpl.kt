/*
 * Handles Play Billing subscription purchases. Each successful purchase is sent to the commands
 * service with its offer tags and published to observers. Results from onPurchasesUpdated and from
 * refresh both land in purchaseStatus. The observer that setup registers on it acknowledges each
 * unacknowledged purchase and, on success, re-queries subscriptions, which feeds purchaseStatus
 * again. Call setup before purchases arrive, and call addSubscriptionPurchaseData before a
 * purchase completes so that its tags and price are attached.
 */
package com.fenrolor.pdcore.repository

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

@Suppress("TooManyFunctions")
class SubscriptionRepositoryImpl(private val commandsService: CommandsService) :
    SubscriptionRepository {

    /**
     * Set only by getPurchaseSuccessfulData and null until that is called, so purchases are not
     * posted before then; each call replaces it, so only the latest returned LiveData receives
     * posts.
     */
    private var purchaseSuccessfulSource: MutableLiveData<Pair<Purchase, SubscriptionAnalyticData?>>? =
        null
    /**
     * Pairs a billing response code with the purchases it came with; written by both
     * onPurchasesUpdated and refresh, and read only by the observer from setup.
     */
    private val purchaseStatus = MutableLiveData<Pair<Int, List<Purchase>?>>()
    private var subscriptionAnalyticData: SubscriptionAnalyticData? = null

    override fun setup(billingClient: BillingClient) {
        // This observer is never removed here, so it lives as long as the repository; LiveData
        // requires observeForever to be called on the main thread.
        purchaseStatus.observeForever { (responseCode, purchases) ->
            if (responseCode.isOk()) {
                purchases?.forEach { purchase ->
                    if (purchase.isAcknowledged.not()) {

                        // A successful acknowledgement triggers a fresh subscription query, so
                        // purchaseStatus is updated again with the current purchase state.
                        purchase.acknowledgePurchase(billingClient) { isSuccessful ->
                            if (isSuccessful) {
                                refresh(billingClient)
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun Purchase.acknowledgePurchase(
        billingClient: BillingClient,
        acknowledged: (Boolean) -> Unit
    ) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // Reports true only for an OK response code; any other code reports false, and setup then
        // skips the refresh.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
            acknowledged(result.responseCode.isOk())
        }
    }

    internal fun refresh(billingClient: BillingClient) {
        log("Initialise refreshing of purchases")
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            log("Refreshed purchases")
            // setValue rather than postValue, so this callback must run on the main thread.
            purchaseStatus.value = billingResult.responseCode to purchases
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        log("Purchases Updated from Google Play Library")
        if (billingResult.responseCode.isOk()) {
            // A null list is treated as empty, so an OK result with no purchases sends no command
            // but still updates purchaseStatus below.
            for (purchase in purchases.orEmpty()) {
                // Tags come from the latest addSubscriptionPurchaseData call and are shared by
                // every purchase in the batch; tags [a, b] give "a, b", and no data gives an empty
                // offer.
                val formattedTags = subscriptionAnalyticData?.offerTags?.joinToString(", ")
                log("Sending command for a purchase, with tags: $formattedTags")
                // Only the first product id of the purchase is sent as the program id.
                commandsService.purchase(
                    receipt = purchase.purchaseToken,
                    programId = purchase.products[0],
                    offer = formattedTags.orEmpty()
                )
                log("PriceWithCurrency: ${subscriptionAnalyticData?.priceWithCurrency}")
                purchaseSuccessfulSource?.postValue(Pair(purchase, subscriptionAnalyticData))
            }
        }
        // Runs for every response code, so the setup observer also sees failures, though it acts
        // only on OK.
        purchaseStatus.value = billingResult.responseCode to purchases
    }

    override fun addSubscriptionPurchaseData(data: SubscriptionAnalyticData) {
        subscriptionAnalyticData = data
    }

    /**
     * Each call creates a fresh source and makes it the target of posts; distinctUntilChanged
     * drops a repeat of an equal purchase pair.
     */
    override fun getPurchaseSuccessfulData(): LiveData<Pair<Purchase, SubscriptionAnalyticData?>> {
        return MutableLiveData<Pair<Purchase, SubscriptionAnalyticData?>>()
            .also { purchaseSuccessfulSource = it }
            .distinctUntilChanged()
    }

    fun log(value: String) {
        Timber.tag("BILLING")
        Timber.d(value)
    }

    companion object {

        /**
         * Shared check that a billing response code equals OK.
         */
        fun Int.isOk(): Boolean = this == BillingClient.BillingResponseCode.OK
    }
}
