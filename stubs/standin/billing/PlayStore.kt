// Stand-in for Google Play's store side behind the Play Billing client (the Play Store app and its
// billing service, which a device has and this host lacks): it offers the app's subscription
// (com_fenrolor_pd_membership_content) with its yearly and monthly plans and their prices, the
// yearly plan's free trial and its first-year discounts (yearly-<percent>off-tag, the percentage
// taken off the yearly price), and every billing flow it shows ends as the user cancels it, so
// nothing is ever bought or owned.
package standin.billing

import android.app.Activity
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
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/** The store as the app's billing client sees it; purchase updates go to [purchases]. */
open class PlayStore(protected val purchases: PurchasesUpdatedListener) : BillingClient() {

    protected fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()

    override fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), listOf(product))

    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.OK)

    /** The user leaves the store's purchase sheet without paying. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        purchases.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        return result(BillingResponseCode.OK)
    }

    /** Nothing was ever bought here. */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))

    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun isReady() = true
    override fun endConnection() = Unit

    // Not called by the app.
    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) = unused()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = unused()
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = unused()
    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) = unused()
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = unused()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = unused()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = unused()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = unused()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = unused()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = unused()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = unused()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = unused()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = unused()

    private fun unused(): Nothing = throw UnsupportedOperationException()

    companion object {
        /** The app's subscription, as it is set up in the store. */
        const val PRODUCT = "com_fenrolor_pd_membership_content"

        /** The yearly plan's price, which the trial and the discounts renew at. */
        private const val YEARLY_MICROS = 29_990_000L

        /** The percentages off the first year that the yearly plan's discount offers give. */
        private val DISCOUNTS = listOf(20, 30, 40, 45, 50, 55, 60, 65, 70, 75)

        private fun euro(micros: Long) = if (micros == 0L) "Free" else "€%d.%02d".format(micros / 1_000_000, micros / 10_000 % 100)

        /** A pricing phase; [recurrence] 1 renews without end, 2 for [cycles] periods. */
        private fun phase(micros: Long, period: String, recurrence: Int = 1, cycles: Int = 0) =
            """{"priceAmountMicros":$micros,"priceCurrencyCode":"EUR","formattedPrice":"${euro(micros)}",""" +
                """"billingPeriod":"$period","recurrenceMode":$recurrence,"billingCycleCount":$cycles}"""

        /** An offer on the base plan tagged [tags] first; offers carry the base plan's tag and their own. */
        private fun plan(token: String, tags: List<String>, vararg phases: String) =
            """{"basePlanId":"${tags[0]}","offerIdToken":"$token","offerTags":${tags.joinToString(",", "[", "]") { "\"$it\"" }},""" +
                """"pricingPhases":[${phases.joinToString(",")}]}"""

        /** The yearly price less [percent] %, to the cent. */
        private fun discounted(percent: Int) = (YEARLY_MICROS * (100 - percent) / 100 + 5_000) / 10_000 * 10_000

        private val plans = listOf(
            plan("yearly-token", listOf("yearly-tag"), phase(YEARLY_MICROS, "P1Y")),
            plan("yearly-trial-token", listOf("yearly-tag", "yearly-trial-tag"), phase(0, "P1W", 2, 1), phase(YEARLY_MICROS, "P1Y")),
            plan("monthly-token", listOf("monthly-tag"), phase(4_990_000, "P1M")),
        ) + DISCOUNTS.map {
            plan("yearly-${it}off-token", listOf("yearly-tag", "yearly-${it}off-tag"), phase(discounted(it), "P1Y", 2, 1), phase(YEARLY_MICROS, "P1Y"))
        }

        /** The subscription with its plans, in the form the store sends product details (its constructor is not public). */
        val product: ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }
            .newInstance(
                """{"productId":"$PRODUCT","type":"subs","title":"Premium","name":"Premium","description":"","skuDetailsToken":"t",""" +
                    """"subscriptionOfferDetails":[${plans.joinToString(",")}]}"""
            )
    }
}
