/*
 * Wraps a BillingClient built in the constructor and forwards each overridden method to it
 * unchanged, so this object can stand wherever a BillingClient is expected. What it adds comes
 * from construction: the inner client sends every purchase update to the subscription repository's
 * onPurchasesUpdated and has pending purchases enabled for one-time products. As with any
 * BillingClient, startConnection has to finish before queries or purchase flows are used, and
 * their results arrive on the listeners the caller passes in.
 */
package app.support

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.fenrolor.pdcore.repository.SubscriptionRepository

/**
 * The app's billing connection: the Play billing client, whose purchase updates go to the
 * subscription repository.
 */
class BillingConnectionImpl(
    context: Context,
    private val repository: SubscriptionRepository
) : BillingClient() {

    /**
     * Built once per wrapper from the given context. The listener is the only route by which
     * purchases made through launchBillingFlow reach the repository, so dropping it would lose
     * purchase results. The builder requires pending purchases to be enabled before build.
     */
    private val client: BillingClient = newBuilder(context)
        .setListener { billingResult, purchases -> repository.onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Read from the inner client on each call, so it always reports that client's connection and
     * no state of the wrapper.
     */
    override fun getConnectionState(): Int = client.connectionState

    override fun isReady(): Boolean = client.isReady

    override fun isFeatureSupported(feature: String): BillingResult = client.isFeatureSupported(feature)

    /**
     * Connects the inner client; the listener gets the setup result and any later disconnect, and
     * callers should wait for it before the other calls.
     */
    override fun startConnection(listener: BillingClientStateListener) = client.startConnection(listener)

    /**
     * Ends the inner client's connection; the wrapper cannot swap in a new client, since client is
     * fixed at construction.
     */
    override fun endConnection() = client.endConnection()

    /**
     * Only starts the purchase screen: the returned result tells whether it launched, and the
     * purchase itself arrives later through the construction listener to the repository.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        client.launchBillingFlow(activity, params)

    override fun queryProductDetailsAsync(
        params: QueryProductDetailsParams,
        listener: ProductDetailsResponseListener
    ) = client.queryProductDetailsAsync(params, listener)

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        client.queryPurchasesAsync(params, listener)

    /**
     * The deprecated product-type overloads are forwarded too, with the warning suppressed, so
     * callers using the string form keep working.
     */
    @Suppress("DEPRECATION")
    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) =
        client.queryPurchasesAsync(productType, listener)

    /**
     * Acknowledging and consuming happen only when a caller asks; the wrapper does neither on its
     * own when purchases arrive.
     */
    override fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener
    ) = client.acknowledgePurchase(params, listener)

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        client.consumeAsync(params, listener)

    override fun queryPurchaseHistoryAsync(
        params: QueryPurchaseHistoryParams,
        listener: PurchaseHistoryResponseListener
    ) = client.queryPurchaseHistoryAsync(params, listener)

    @Suppress("DEPRECATION")
    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) =
        client.queryPurchaseHistoryAsync(productType, listener)

    @Suppress("DEPRECATION")
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        client.querySkuDetailsAsync(params, listener)

    /**
     * The remaining methods forward billing config, in-app messages and the alternative-billing
     * and external-offer calls in the same pass-through way.
     */
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        client.getBillingConfigAsync(params, listener)

    override fun showInAppMessages(
        activity: Activity,
        params: InAppMessageParams,
        listener: InAppMessageResponseListener
    ): BillingResult = client.showInAppMessages(activity, params, listener)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        client.isAlternativeBillingOnlyAvailableAsync(listener)

    override fun createAlternativeBillingOnlyReportingDetailsAsync(
        listener: AlternativeBillingOnlyReportingDetailsListener
    ) = client.createAlternativeBillingOnlyReportingDetailsAsync(listener)

    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity,
        listener: AlternativeBillingOnlyInformationDialogListener
    ): BillingResult = client.showAlternativeBillingOnlyInformationDialog(activity, listener)

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        client.isExternalOfferAvailableAsync(listener)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        client.createExternalOfferReportingDetailsAsync(listener)

    override fun showExternalOfferInformationDialog(
        activity: Activity,
        listener: ExternalOfferInformationDialogListener
    ): BillingResult = client.showExternalOfferInformationDialog(activity, listener)
}
