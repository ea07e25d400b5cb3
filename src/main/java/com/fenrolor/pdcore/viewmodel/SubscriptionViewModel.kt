/*
 * Loads subscription products from Google Play Billing, turns their offers into SubscriptionData
 * entries for a paywall, and prepares the billing flow for the offer the user picks.
 * loadSubscription connects the BillingClient and queries products based on appType. Fenrolor uses
 * two separate yearly and monthly products, while PeriodDiary uses one product whose offers are
 * told apart by offer tags. The resulting entries are posted to availableOffers. subscribe then
 * looks up the selected type's token in those entries and pairs it with the stored productDetails,
 * so offers must have arrived before subscribe is called. The remaining methods delegate purchase,
 * pregnancy and offer-dismissal state to the repositories.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.QueryProductDetailsParams

import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SequenceOfferId
import com.fenrolor.pdcore.repository.SubscriptionAnalyticData
import com.fenrolor.pdcore.repository.SubscriptionRepository
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_20
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_30
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_40
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_45
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_50
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_55
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_60
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_65
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_70
import com.fenrolor.pdcore.viewmodel.DiscountType.DISCOUNT_75
import com.fenrolor.pdcore.viewmodel.DiscountType.NO_DISCOUNT
import com.fenrolor.pdcore.viewmodel.SubscriptionType.MONTHLY
import com.fenrolor.pdcore.viewmodel.SubscriptionType.YEARLY

import java.math.RoundingMode
import java.text.DecimalFormat

internal class SubscriptionViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val billingClient: BillingClient,
    private val pregnancyRepository: PregnancyRepository,
    private val cacheRepository: CacheRepository,
) : ViewModel() {
    /**
     * Chosen plan type. It starts as YEARLY, matching handleProducts, which makes the yearly
     * product current by default.
     */
    private var selectedSubscription: SubscriptionType = YEARLY
    /**
     * Product handed to the billing flow in subscribe. For Fenrolor, handleProducts and
     * selectSubscription switch it; for PeriodDiary it is the single content product.
     */
    private var productDetails: ProductDetails? = null
    /**
     * Fenrolor products received so far, searched by selectSubscription. handleProducts only
     * appends to it, and nothing in this class clears it.
     */
    private var productDetailsList: MutableList<ProductDetails> = mutableListOf()

    /**
     * Each read delegates to the repository, so observers see whatever LiveData it returns.
     */
    val purchaseSuccessfulData: LiveData<Pair<Purchase, SubscriptionAnalyticData?>> get() = subscriptionRepository.getPurchaseSuccessfulData()

    /**
     * Set only by subscribe, and only when subscriptions are supported. Observers receive
     * ready-built params for the chosen offer.
     */
    val billingFlowParams: MutableLiveData<BillingFlowParams> = MutableLiveData()
    /**
     * Offers posted by handleProducts or handleProduct. Until the first post, value is null and
     * the offer lookups below return null.
     */
    val availableOffers: MutableLiveData<List<SubscriptionData>> = MutableLiveData()
    /**
     * The getter runs map on every access, so each read builds a new derived LiveData from the
     * pregnancy records.
     */
    val isPregnant: LiveData<Boolean> get() = pregnancyRepository.getAll().map(ActivePregnancyCheck)

    /**
     * Set by loadSubscription and read by selectSubscription to decide whether the current product
     * must be swapped.
     */
    var appType: AppType = AppType.PeriodDiary

    /**
     * yearlyTag, when given, overrides discountType for PeriodDiary. Fenrolor ignores both
     * parameters.
     */
    fun loadSubscription(
        discountType: DiscountType = NO_DISCOUNT,
        appType: AppType = AppType.PeriodDiary,
        yearlyTag: String? = null,
    ) {
        this.appType = appType
        // Work continues only in the setup callback. A non-OK setup or query result posts nothing,
        // so availableOffers keeps its previous value.
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        billingClient.queryProductDetailsAsync(
                            getProductQueryParams(appType),
                        ) { queryBillingResult, productDetailsList ->
                            if (queryBillingResult.responseCode == BillingResponseCode.OK) {
                                when (appType) {
                                    AppType.Fenrolor -> {
                                        handleProducts(
                                            productDetailsList.filter {
                                                // Keeps only the two products this class maps, even
                                                // if the query returns others.
                                                it.productId == BB_SUBSCRIPTION_YEARLY ||
                                                    it.productId == BB_SUBSCRIPTION_MONTHLY
                                            },
                                        )
                                    }
                                    AppType.PeriodDiary -> {
                                        // Only the content product is used. If it is absent, no
                                        // offers are posted.
                                        productDetailsList.find { it.productId == SUBSCRIPTION_CONTENT }
                                            ?.let { handleProduct(it, discountType, yearlyTag) }
                                    }
                                }
                            }
                        }
                    }
                }

                // Disconnection is only logged. There is no retry here, so offers load again only
                // through another loadSubscription call.
                override fun onBillingServiceDisconnected() {
                    timber.log.Timber.d("onBillingServiceDisconnected")
                }
            },
        )
    }

    /**
     * Maps each Fenrolor product to at most one offer; products with other IDs or no usable phase
     * are dropped by filterNotNull.
     */
    private fun handleProducts(productList: List<ProductDetails>) {
        this.productDetailsList.addAll(productList)

        availableOffers.postValue(
            productList.map {
                when (it.productId) {
                    BB_SUBSCRIPTION_YEARLY -> {
                        // Side effect inside map: the yearly product becomes current, matching the
                        // YEARLY default of selectedSubscription.
                        productDetails = it
                        handleBBProductYearly(it.subscriptionOfferDetails ?: listOf())
                    }
                    // Only the first offer of the monthly product is shown.
                    BB_SUBSCRIPTION_MONTHLY -> handleBBProductMonthly(it.subscriptionOfferDetails?.get(0))
                    else -> null
                }
            }.filterNotNull(),
        )
    }

    /**
     * PeriodDiary path: one product holds all offers, so at most one yearly and one monthly entry
     * are posted, in that order.
     */
    private fun handleProduct(
        productDetails: ProductDetails,
        discountType: DiscountType,
        yearlyTag: String?,
    ) {
        this.productDetails = productDetails

        val subscriptionList = productDetails.subscriptionOfferDetails ?: listOf()
        availableOffers.postValue(
            listOfNotNull(
                getYearlyOffer(subscriptionList, discountType, yearlyTag),
                getMonthlyOffer(subscriptionList),
            ),
        )
    }

    /**
     * The free-trial base plan is not shown itself. It only sets isFreeTrial on the first
     * non-trial offer. For example, offers with base plans freetrial and annual give the annual
     * offer's price with isFreeTrial = true.
     */
    private fun handleBBProductYearly(offerDetailsList: List<SubscriptionOfferDetails>): SubscriptionData? {
        val yearlyTrialOffer = offerDetailsList.any { it.basePlanId == BB_SUBSCRIPTION_FREE_TRIAL }
        val yearlyOffer = offerDetailsList.find { it.basePlanId != BB_SUBSCRIPTION_FREE_TRIAL }
        return yearlyOffer?.let { offer ->
            offer.pricingPhases.pricingPhaseList.first()?.let { yearPricingPhase ->
                SubscriptionData(
                    token = offer.offerToken,
                    type = YEARLY,
                    price = yearPricingPhase.formattedPrice,
                    offerTags = listOf(),
                    isFreeTrial = yearlyTrialOffer,
                    pricePerMonth = getFormattedPricePerMonthFromYearlyPrice(yearPricingPhase),
                )
            }
        }
    }

    /**
     * Returns null when there is no offer, so handleProducts then drops the monthly entry.
     */
    private fun handleBBProductMonthly(offerDetails: SubscriptionOfferDetails?): SubscriptionData? {
        return offerDetails?.pricingPhases?.pricingPhaseList?.first()?.let {
            SubscriptionData(
                token = offerDetails.offerToken,
                type = MONTHLY,
                price = it.formattedPrice,
                offerTags = listOf(),
            )
        }
    }

    private fun getMonthlyOffer(subscriptionList: List<SubscriptionOfferDetails>): SubscriptionData? {
        // The first offer tagged with MONTHLY_TAG wins. Without a null first phase, price falls
        // back to EMPTY.
        val offer = subscriptionList.find { it.offerTags.contains(MONTHLY_TAG) }
        return offer?.let {
            SubscriptionData(
                token = it.offerToken,
                type = MONTHLY,
                price = it.pricingPhases.pricingPhaseList[0]?.formattedPrice ?: EMPTY,
                offerTags = it.offerTags,
            )
        }
    }

    /**
     * Picks one yearly offer by tag. With no matching tag, the result is null, and handleProduct
     * then posts only the monthly entry.
     */
    private fun getYearlyOffer(
        subscriptionList: List<SubscriptionOfferDetails>,
        discountType: DiscountType,
        yearlyTag: String? = null,
    ): SubscriptionData? {
        // An explicit yearlyTag skips the discount rules and the free-trial preference. The offer
        // is mapped with no discount and isFreeTrial false.
        return if (yearlyTag != null) {
            subscriptionList.find { it.offerTags.contains(yearlyTag) }?.let {
                mapToYearlySubscriptionData(it)
            }
        } else {
            when (discountType) {
                NO_DISCOUNT -> {
                    // A trial offer needs both tags but may carry more. The base offer must carry
                    // YEARLY_TAG alone, so discounted offers are never picked here.
                    val freeTrialOffer = subscriptionList.find { isYearlyFreeTrial(it.offerTags) }
                    val offer = subscriptionList.find { isYearlyBase(it.offerTags) }

                    // The trial wins when both exist; the base offer is used only if no trial
                    // offer is found.
                    freeTrialOffer?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            isFreeTrial = true,
                        )
                    } ?: offer?.let { mapToYearlySubscriptionData(it) }
                }
                // Each discount case matches its own tag and passes the percentage string on as
                // discount. For example, DISCOUNT_20 finds yearly-20off-tag and sets discount to
                // "20".
                DISCOUNT_20 -> subscriptionList.find { it.offerTags.contains(YEARLY_20_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_20,
                        )
                    }
                DISCOUNT_30 -> subscriptionList.find { it.offerTags.contains(YEARLY_30_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_30,
                        )
                    }
                DISCOUNT_40 -> subscriptionList.find { it.offerTags.contains(YEARLY_40_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_40,
                        )
                    }
                DISCOUNT_45 -> subscriptionList.find { it.offerTags.contains(YEARLY_45_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_45,
                        )
                    }
                DISCOUNT_50 -> subscriptionList.find { it.offerTags.contains(YEARLY_50_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_50,
                        )
                    }
                DISCOUNT_55 -> subscriptionList.find { it.offerTags.contains(YEARLY_55_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_55,
                        )
                    }
                DISCOUNT_60 -> subscriptionList.find { it.offerTags.contains(YEARLY_60_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_60,
                        )
                    }
                DISCOUNT_65 -> subscriptionList.find { it.offerTags.contains(YEARLY_65_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_65,
                        )
                    }
                DISCOUNT_70 -> subscriptionList.find { it.offerTags.contains(YEARLY_70_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_70,
                        )
                    }
                DISCOUNT_75 -> subscriptionList.find { it.offerTags.contains(YEARLY_75_OFF_TAG) }
                    ?.let {
                        mapToYearlySubscriptionData(
                            offerDetails = it,
                            discount = DISCOUNT_OFFER_75,
                        )
                    }
            }
        }
    }

    /**
     * Builds a yearly entry. Both the price and the per-month figure come from one chosen phase,
     * so they always describe the same amount.
     */
    private fun mapToYearlySubscriptionData(
        offerDetails: SubscriptionOfferDetails,
        discount: String? = null,
        isFreeTrial: Boolean = false,
    ): SubscriptionData {
        val firstPricingPhase = offerDetails.pricingPhases.pricingPhaseList[0]
        // A free trial offer starts with the trial phase, so the yearly price comes from the P1Y phase
        val price = if (isFreeTrial) {
            // If the offer has no P1Y phase, price ends up EMPTY and the per-month text is
            // computed from zero.
            getYearlyPhaseForFreeTrial(offerDetails)?.formattedPrice
        } else {
            firstPricingPhase?.formattedPrice
        }
        val yearlyPricingPhase = if (isFreeTrial) {
            getYearlyPhaseForFreeTrial(offerDetails)
        } else {
            firstPricingPhase
        }
        return SubscriptionData(
            offerDetails.offerToken,
            YEARLY,
            price ?: EMPTY,
            offerDetails.offerTags,
            isFreeTrial,
            getFormattedPricePerMonthFromYearlyPrice(yearlyPricingPhase),
            discount,
        )
    }

    /**
     * These three look up the entry of the selected type in the last posted offers. They return
     * null, or EMPTY for the price, before any offer is posted or when that type is missing.
     */
    private fun getOfferTags() = availableOffers.value?.find { it.type == selectedSubscription }?.offerTags
    private fun getOfferToken() = availableOffers.value?.find { it.type == selectedSubscription }?.token
    private fun getSelectedOfferPrice() = availableOffers.value?.find { it.type == selectedSubscription }?.price ?: EMPTY

    /**
     * Divides the yearly micros by 12 with integer division, converts to units, and rounds to at
     * most two decimals, half up. For example, 29,990,000 micros in USD gives 2,499,166, then
     * 2.499166, then "USD2.5". The code is prefixed with no space, trailing zeros are dropped, and
     * DecimalFormat uses the default locale's decimal separator. A null phase gives "0".
     */
    private fun getFormattedPricePerMonthFromYearlyPrice(pricingPhase: PricingPhase?): String {
        val priceAmountMicros = pricingPhase?.priceAmountMicros ?: 0L
        val priceCurrencyCode = pricingPhase?.priceCurrencyCode ?: EMPTY
        val decimalFormat = DecimalFormat("#.##").apply { roundingMode = RoundingMode.HALF_UP }
        return "$priceCurrencyCode${decimalFormat.format((priceAmountMicros / 12).microPriceToDouble())}"
    }

    /**
     * One unit of currency is 1,000,000 micros in Play Billing prices.
     */
    private fun Long.microPriceToDouble(): Double = this.toDouble() / 1000000

    /**
     * For Fenrolor, the product is swapped to the one for the chosen type, so subscribe builds the
     * flow with the matching product. If that product has not loaded, the previous product stays.
     * PeriodDiary keeps its single product.
     */
    fun selectSubscription(type: SubscriptionType) {
        when (appType) {
            AppType.PeriodDiary -> {}
            AppType.Fenrolor -> {
                val productBBDetails = productDetailsList.firstOrNull {
                    it.productId == when (type) {
                        YEARLY -> BB_SUBSCRIPTION_YEARLY
                        MONTHLY -> BB_SUBSCRIPTION_MONTHLY
                    }
                }
                productBBDetails?.let {
                    productDetails = it
                }
            }
        }
        selectedSubscription = type
    }

    /**
     * Changes only the type. Unlike selectSubscription, it never swaps productDetails.
     */
    fun selectSubscriptionType(type: SubscriptionType) {
        selectedSubscription = type
    }

    /**
     * Throws IllegalStateException when no loaded offer matches the selected type.
     */
    fun subscribe() {
        val requiredOfferToken =
            getOfferToken() ?: throw IllegalStateException("Missing offer token!")
        val offerTags = getOfferTags()

        // The analytic data is stored before any check below. It is recorded even when
        // productDetails is null or subscriptions are unsupported and no flow params are posted.
        subscriptionRepository.addSubscriptionPurchaseData(
            SubscriptionAnalyticData(
                offerTags = offerTags ?: emptyList(),
                priceWithCurrency = getSelectedOfferPrice(),
            ),
        )
        productDetails?.let {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(it)
                    .setOfferToken(requiredOfferToken)
                    .build(),
            )
            // Subscriptions must be supported by the client; otherwise subscribe returns without
            // posting anything.
            val featureResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (featureResult.responseCode == BillingResponseCode.OK) {
                billingFlowParams.postValue(
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build(),
                )
            }
        }
    }

    /**
     * Stores the enum constant's name, not the object itself.
     */
    fun updateDismissedSequenceOffer(sequenceOfferId: SequenceOfferId) =
        cacheRepository.updateDismissedSequenceOfferId(sequenceOfferId.name)

    fun updateDoNotShowOffers() = cacheRepository.updateShowOffersEnabled()

    fun updateLastSeenSeasonalOffer(type: String) =
        cacheRepository.updateLastSeenSeasonalOfferId(type)

    fun updateDismissedWelcomeSequenceOffer() =
        cacheRepository.updateDismissedSequenceWelcomeOffer()

    /**
     * Builds one SUBS product entry per ID, keeping the input order. An empty list yields an empty
     * list.
     */
    private fun getSubscriptionProductById(productIds: List<String>): List<QueryProductDetailsParams.Product> {
        val subscriptionsList: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
        productIds.forEach {
            subscriptionsList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
            )
        }
        return subscriptionsList
    }

    /**
     * Every product is queried as SUBS. The Fenrolor list must contain the same IDs that the
     * filter in loadSubscription keeps.
     */
    private fun getProductQueryParams(appType: AppType): QueryProductDetailsParams {
        val productList = when (appType) {
            AppType.Fenrolor -> {
                getSubscriptionProductById(
                    listOf(
                        BB_SUBSCRIPTION_MONTHLY,
                        BB_SUBSCRIPTION_YEARLY,
                    ),
                )
            }
            AppType.PeriodDiary -> {
                getSubscriptionProductById(listOf(SUBSCRIPTION_CONTENT))
            }
        }
        return QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
    }

    /**
     * Requires exactly one tag. For example, ["yearly-tag"] matches but ["yearly-tag",
     * "yearly-20off-tag"] does not.
     */
    private fun isYearlyBase(offerTags: List<String>): Boolean {
        return offerTags.size == 1 && offerTags.contains(YEARLY_TAG)
    }

    private fun isYearlyFreeTrial(offerTags: List<String>): Boolean {
        return offerTags.containsAll(listOf(YEARLY_TAG, YEARLY_FREE_TRIAL_TAG))
    }

    /**
     * Returns the first phase billed every year, in ISO 8601 period form, or null if the offer has
     * none.
     */
    private fun getYearlyPhaseForFreeTrial(offerDetails: SubscriptionOfferDetails): PricingPhase? {
        return offerDetails.pricingPhases.pricingPhaseList.find { it.billingPeriod == YEARLY_BILLING_PERIOD }
    }

    companion object {
        /**
         * Percentage strings copied into SubscriptionData.discount by getYearlyOffer.
         */
        const val DISCOUNT_OFFER_20 = "20"
        const val DISCOUNT_OFFER_30 = "30"
        const val DISCOUNT_OFFER_40 = "40"
        const val DISCOUNT_OFFER_45 = "45"
        const val DISCOUNT_OFFER_50 = "50"
        const val DISCOUNT_OFFER_55 = "55"
        const val DISCOUNT_OFFER_60 = "60"
        const val DISCOUNT_OFFER_65 = "65"
        const val DISCOUNT_OFFER_70 = "70"
        const val DISCOUNT_OFFER_75 = "75"

        /**
         * ISO 8601 duration used by Play Billing's billingPeriod, compared as an exact string.
         */
        const val YEARLY_BILLING_PERIOD = "P1Y"

        /**
         * Offer tags matched by exact string against each offer's offerTags list.
         */
        const val YEARLY_20_OFF_TAG = "yearly-20off-tag"
        const val YEARLY_30_OFF_TAG = "yearly-30off-tag"
        const val YEARLY_40_OFF_TAG = "yearly-40off-tag"
        const val YEARLY_45_OFF_TAG = "yearly-45off-tag"
        const val YEARLY_50_OFF_TAG = "yearly-50off-tag"
        const val YEARLY_55_OFF_TAG = "yearly-55off-tag"
        const val YEARLY_60_OFF_TAG = "yearly-60off-tag"
        const val YEARLY_65_OFF_TAG = "yearly-65off-tag"
        const val YEARLY_70_OFF_TAG = "yearly-70off-tag"
        const val YEARLY_75_OFF_TAG = "yearly-75off-tag"

        const val YEARLY_FREE_TRIAL_TAG = "yearly-trial-tag"
        const val MONTHLY_TAG = "monthly-tag"
        const val YEARLY_TAG = "yearly-tag"
        /**
         * Fallback for missing prices and currency codes.
         */
        const val EMPTY = ""

        /**
         * Product IDs sent to queryProductDetailsAsync and matched against each returned
         * productId.
         */
        const val SUBSCRIPTION_CONTENT = "com_fenrolor_pd_membership_content"
        const val BB_SUBSCRIPTION_YEARLY = "com_fenrolor_membership_yearly"
        const val BB_SUBSCRIPTION_MONTHLY = "com_fenrolor_membership_monthly"
        /**
         * Compared with basePlanId, not with an offer tag.
         */
        const val BB_SUBSCRIPTION_FREE_TRIAL = "freetrial"
    }
}
