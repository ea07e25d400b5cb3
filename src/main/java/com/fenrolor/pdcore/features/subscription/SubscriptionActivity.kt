/*
 * Hosts a subscription offer screen whose setup comes entirely from intent extras: screen type,
 * sequence offer id, analytics source, source data and offer type. onCreate picks one of two
 * modes. If a sequence offer resolves, it hides the navigation host and plan views, makes the
 * window transparent, draws Compose content into sequenceView and loads plans at the offer's
 * discount. Otherwise it observes a holiday offer and loads plans at the discount mapped from the
 * screen type. View-model LiveData is observed through handler objects built with this activity,
 * and binding must be set before any method here that touches views runs.
 */
package com.fenrolor.pdcore.features.subscription

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.databinding.ActivitySubscriptionBinding
import com.fenrolor.pdcore.repository.SequenceOffer
import com.fenrolor.pdcore.repository.SequenceOfferId
import com.fenrolor.pdcore.repository.SequenceOfferResolver
import com.fenrolor.pdcore.utils.setBottomMargin
import com.fenrolor.pdcore.viewmodel.DiscountType
import com.fenrolor.pdcore.viewmodel.DynamicOfferViewModel
import com.fenrolor.pdcore.viewmodel.FeedbackViewModel
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.fenrolor.pdcore.viewmodel.SubscriptionData
import com.fenrolor.pdcore.viewmodel.SubscriptionType
import com.fenrolor.pdcore.viewmodel.SubscriptionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionActivity : AppCompatActivity() {
    /**
     * Set in onCreate before anything else reads it; any method that touches views before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivitySubscriptionBinding
    internal val viewModel by viewModel<SubscriptionViewModel>()
    internal val dynamicOfferViewModel by viewModel<DynamicOfferViewModel>()
    internal val feedbackViewModel by viewModel<FeedbackViewModel>()
    /**
     * Resolved lazily through Koin on first access, with synchronized initialization.
     */
    internal val analytics by inject<PeriodCoreAnalyticsProxy>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    internal val billingClient: BillingClient by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Read from the intent on every access and false when the extra is absent; it is passed to
     * getHolidayOffer.
     */
    internal val considerLastSeenSeasonalOffer: Boolean
        get() = intent.getBooleanExtra(
            "com.fenrolor.pdcore.features.subscription.EXTRA_CONSIDER_LAST_SEEN_SEASONAL_OFFER",
            false
        )

    /**
     * Derived from screenType on each read, for example DISCOUNTED_30 gives DISCOUNT_30, while a
     * null screen type or any other value gives NO_DISCOUNT.
     */
    internal val regularDiscount: DiscountType
        get() = when (screenType) {
            ScreenType.DISCOUNTED_20 -> DiscountType.DISCOUNT_20
            ScreenType.DISCOUNTED_30 -> DiscountType.DISCOUNT_30
            ScreenType.DISCOUNTED_40 -> DiscountType.DISCOUNT_40
            else -> DiscountType.NO_DISCOUNT
        }

    /**
     * The safe cast yields null both when the extra is missing and when it holds something other
     * than a ScreenType.
     */
    internal val screenType: ScreenType?
        get() = intent.getSerializableExtra("com.fenrolor.pdcore.features.subscription.EXTRA_SCREEN_TYPE") as? ScreenType

    /**
     * Recomputed on every access, and onCreate reads it several times. SequenceOfferId.valueOf
     * throws IllegalArgumentException for a name that is not a constant, and getOrDefault gives
     * null when a valid id has no entry in the resolver's map.
     */
    internal val sequenceOffer: SequenceOffer?
        get() = (intent.getSerializableExtra("com.fenrolor.pdcore.features.subscription.EXTRA_SEQUENCE_ID") as? String)?.let {
            SequenceOfferResolver.sequenceOffers.getOrDefault(SequenceOfferId.valueOf(it), null)
        }

    /**
     * Maps the source-data extra to an analytics enum, so the return type is Enum<*> because
     * branches return different enum classes. A missing extra or a null string becomes UNKNOWN and
     * then null, but an unrecognised string makes valueOf throw.
     */
    internal fun getSourceData(source: PeriodCoreAnalyticsProxy.Companion.SubscriptionSource?): Enum<*>? {
        return when (if (intent.hasExtra("com.fenrolor.pdcore.features.subscription.EXTRA_SOURCE_DATA")) {
            intent.getStringExtra("com.fenrolor.pdcore.features.subscription.EXTRA_SOURCE_DATA")
                ?.let { SourceData.valueOf(it) } ?: SourceData.UNKNOWN
        } else {
            SourceData.UNKNOWN
        }) {
            SourceData.HOME_STICKY_TOP -> PeriodCoreAnalyticsProxy.Companion.OfferScreenHomeSource.homeStickyTop
            SourceData.HOME_STICKY_BOTTOM -> PeriodCoreAnalyticsProxy.Companion.SubscriptionPurchaseHomeSource.homeStickyBottom
            SourceData.WHY_PREMIUM -> PeriodCoreAnalyticsProxy.Companion.OfferScreenHomeSource.whyPremium
            SourceData.CYCLE_ANALYSIS -> PeriodCoreAnalyticsProxy.Companion.OfferScreenHomeSource.cycleAnalysis
            SourceData.PD_REPORT_PROMO -> PeriodCoreAnalyticsProxy.Companion.OfferScreenHomeSource.pdReportPromo
            SourceData.PMS -> PeriodCoreAnalyticsProxy.Companion.OfferScreenForcedSource.pms
            SourceData.FOR_YOU_TOP -> PeriodCoreAnalyticsProxy.Companion.OfferScreenCoachSource.forYouTop
            SourceData.FOR_YOU_BOTTOM -> PeriodCoreAnalyticsProxy.Companion.OfferScreenCoachSource.forYouBottom
            SourceData.INSIGHT_ARTICLE -> PeriodCoreAnalyticsProxy.Companion.OfferScreenCoachSource.insightArticle
            SourceData.DISCOUNT -> PeriodCoreAnalyticsProxy.Companion.OfferScreenForcedSource.discount
            SourceData.NO_DISCOUNT -> PeriodCoreAnalyticsProxy.Companion.OfferScreenForcedSource.noDiscount
            SourceData.SEASONAL -> PeriodCoreAnalyticsProxy.Companion.OfferScreenForcedSource.seasonal
            SourceData.SEQUENCE -> PeriodCoreAnalyticsProxy.Companion.OfferScreenForcedSource.sequence
            // The two insights cases also depend on the caller's source, for example
            // INSIGHTS_OTHER with calendar gives the calendar variant, and any source other than
            // home or calendar gives null.
            SourceData.INSIGHTS_OTHER -> when (source) {
                PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.home -> PeriodCoreAnalyticsProxy.Companion.OfferScreenHomeSource.insightsOther
                PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.calendar -> PeriodCoreAnalyticsProxy.Companion.OfferScreenCalendarSource.insightsOther
                else -> null
            }

            SourceData.INSIGHTS_PERMANENT -> when (source) {
                PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.home -> PeriodCoreAnalyticsProxy.Companion.OfferScreenHomeSource.insightsPermanent
                PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.calendar -> PeriodCoreAnalyticsProxy.Companion.OfferScreenCalendarSource.insightsPermanent
                else -> null
            }

            SourceData.UNKNOWN -> null
        }
    }

    /**
     * Same pattern as getSourceData: an absent or null extra maps to UNKNOWN and then to null, and
     * an unknown name makes Source.valueOf throw.
     */
    internal val sourceFromIntent: PeriodCoreAnalyticsProxy.Companion.SubscriptionSource?
        get() = when (if (intent.hasExtra("com.fenrolor.pdcore.features.subscription.EXTRA_SOURCE")) {
            intent.getStringExtra("com.fenrolor.pdcore.features.subscription.EXTRA_SOURCE")
                ?.let { Source.valueOf(it) } ?: Source.UNKNOWN
        } else {
            Source.UNKNOWN
        }) {
            Source.ONBOARDING -> PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.onboarding
            Source.CALENDAR -> PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.calendar
            Source.HOME -> PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.home
            Source.COACH -> PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.coach
            Source.SETTINGS -> PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.settings
            Source.CYCLE -> PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.cycle
            Source.FORCED -> PeriodCoreAnalyticsProxy.Companion.SubscriptionSource.forced
            Source.UNKNOWN -> null
        }

    /**
     * Missing offer type gives null, so logOfferScreen then omits the "type" parameter.
     */
    internal val typeFromIntent: PeriodCoreAnalyticsProxy.Companion.OfferScreenType?
        get() = when (if (intent.hasExtra("com.fenrolor.pdcore.features.subscription.EXTRA_OFFER_TYPE_DATA")) {
            intent.getStringExtra("com.fenrolor.pdcore.features.subscription.EXTRA_OFFER_TYPE_DATA")
                ?.let { OfferType.valueOf(it) } ?: OfferType.UNKNOWN
        } else {
            OfferType.UNKNOWN
        }) {
            OfferType.TESTIMONIAL_FEATURE -> PeriodCoreAnalyticsProxy.Companion.OfferScreenType.testimonialFeature
            OfferType.WELCOME_GIFT -> PeriodCoreAnalyticsProxy.Companion.OfferScreenType.welcomeGift
            OfferType.SEQUENCE_WELCOME_OFFER -> PeriodCoreAnalyticsProxy.Companion.OfferScreenType.sequence_welcomeOffer
            OfferType.SEQUENCE_DEVOTED_DUTCHESS -> PeriodCoreAnalyticsProxy.Companion.OfferScreenType.sequence_devotedDutchess
            OfferType.SEQUENCE_ACTIVE_PRINCESS -> PeriodCoreAnalyticsProxy.Companion.OfferScreenType.sequence_activePrincess
            OfferType.SEQUENCE_QUEEN_OF_LOYALTY -> PeriodCoreAnalyticsProxy.Companion.OfferScreenType.sequence_queenOfLoyalty
            OfferType.SEQUENCE_QUEEN_OF_LOYALTY_TIMER -> PeriodCoreAnalyticsProxy.Companion.OfferScreenType.sequence_queenOfLoyaltyTimer
            OfferType.UNKNOWN -> null
        }

    /**
     * Sends nothing when the intent carries no known source, because the elvis return exits before
     * any bundle is built.
     */
    internal fun logOfferScreen() {
        //take param source
        val sourceParam = sourceFromIntent ?: return
        //take data
        val data = getSourceData(sourceParam)
        val eventType = PeriodCoreAnalyticsProxy.Companion.CustomEvent.OFFER_SCREEN
        //get params
        val params = Bundle().apply {
            // The parameter key is the source's name and the value is the mapped enum's name, for
            // example the value "homeStickyTop" for HOME_STICKY_TOP; when data is null the bundle
            // has no source entry.
            data?.let {
                putString(sourceParam.name, data.name)
            }
            typeFromIntent?.let {
                putString("type", it.name)
            }
        }
        //send analytics event
        analytics.sendPeriodCoreAnalyticsEvent(eventType.key, SubscriptionActivity::class.java.simpleName, params)
    }

    /**
     * Shows the sequence UI right away with an empty plan list, before loadSubscription has
     * produced any offers. WELCOME opens the welcome dialog and the five level ids open the
     * sequence offer screen.
     */
    internal fun noSubscriptionSetup() {
        val subscriptionList = listOf<SubscriptionData>()
        sequenceOffer?.let {
            when (it.id) {
                SequenceOfferId.WELCOME -> showWelcomeDialog(it, subscriptionList)
                SequenceOfferId.LEVEL_1,
                SequenceOfferId.LEVEL_2,
                SequenceOfferId.LEVEL_3,
                SequenceOfferId.LEVEL_4,
                SequenceOfferId.LEVEL_5 -> showSequenceOffer(it, subscriptionList)
            }
        }
    }

    /**
     * Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
     */
    internal fun observeActiveDynamicOffer() {
        dynamicOfferViewModel.getHolidayOffer(considerLastSeenSeasonalOffer)
            .observe(this, HolidayOfferHandler(this))
    }

    internal fun observePurchaseSuccessfulData() {
        val purchaseSuccessfulData = viewModel.purchaseSuccessfulData
        // The handler receives the LiveData itself as well as the activity.
        purchaseSuccessfulData.observe(this, PurchaseResultHandler(purchaseSuccessfulData, this))
    }

    /**
     * Registered in onCreate before either loadSubscription call.
     */
    internal fun observeViewModels() {
        viewModel.billingFlowParams.observe(this, LaunchBillingFlow(this))
        viewModel.availableOffers.observe(this, SubscriptionListHandler(this))
    }

    /**
     * Inflates the subscription graph and replaces its start destination with the given id. With a
     * holiday offer, setGraph passes it as start-destination arguments under the key
     * "holidayOffer"; without one, the graph is assigned with no arguments.
     */
    internal fun setInitialFragment(@IdRes destinationFragment: Int, holidayOffer: HolidayOffer? = null) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_subscription) as NavHostFragment
        val graphInflater = navHostFragment.navController.navInflater
        val graph = graphInflater.inflate(R.navigation.subscription_graph)
        graph.setStartDestination(destinationFragment)
        if (holidayOffer != null) {
            val bundle = Bundle().apply {
                putParcelable("holidayOffer", holidayOffer)
            }
            navHostFragment.navController.setGraph(graph, bundle)
        } else {
            navHostFragment.navController.graph = graph
        }
    }

    internal fun showFeedback() {
        binding.sequenceView.visibility = View.VISIBLE
        binding.sequenceView.setContent { FeedbackContentComposable(this) }
    }

    /**
     * Takes the first yearly and first monthly entries, and either may be null, for example both
     * are null for the empty list passed from noSubscriptionSetup.
     */
    internal fun showSequenceOffer(
        sequenceOffer: SequenceOffer,
        subscriptionList: List<SubscriptionData>,
        isFreeTrial: Boolean = false
    ) {
        val yearlySubscriptionData = subscriptionList.find { it.type == SubscriptionType.YEARLY }
        val monthlySubscriptionData = subscriptionList.find { it.type == SubscriptionType.MONTHLY }
        binding.sequenceView.visibility = View.VISIBLE
        binding.sequenceView.setContent {
            SubscriptionSequenceOfferContentLambda(monthlySubscriptionData, this, yearlySubscriptionData, sequenceOffer)()
        }
    }

    /**
     * Swaps the Compose content without touching visibility, so it shows only if sequenceView is
     * already visible.
     */
    internal fun showSequenceWhyPremium() {
        binding.sequenceView.setContent { WhyPremiumContentLambda(this)() }
    }

    internal fun showWelcomeDialog(
        sequenceOffer: SequenceOffer,
        subscriptionList: List<SubscriptionData>,
        isFreeTrial: Boolean = false,
    ) {
        binding.sequenceView.visibility = View.VISIBLE
        binding.sequenceView.setContent { SurprisePopUpContentLambda(this, sequenceOffer, subscriptionList, isFreeTrial)() }
    }

    /**
     * Like showSequenceWhyPremium, this only replaces content and leaves sequenceView's visibility
     * as it is.
     */
    internal fun showWelcomeOffer(
        sequenceOffer: SequenceOffer,
        subscriptionList: List<SubscriptionData>,
        isFreeTrial: Boolean
    ) {
        binding.sequenceView.setContent { SurpriseDetailsContentLambda(sequenceOffer, subscriptionList, this)() }
    }

    internal fun subscribe() = viewModel.subscribe()

    /**
     * Each MONTHLY or YEARLY offer configures the price view, so a repeated type calls
     * setupPriceView again. Offers of any other type are skipped, and the WHY_PREMIUM screen type
     * switches the layout to vertical first.
     */
    internal fun updatePricePlans(offers: List<SubscriptionData>, isFreeTrial: Boolean) {
        with(binding.subscriptionPlansView) {
            if (screenType == ScreenType.WHY_PREMIUM) {
                setOrientation(SubscriptionPriceViewOrientation.VERTICAL)
            }
            offers.forEach {
                when (it.type) {
                    SubscriptionType.MONTHLY -> setupPriceView(
                        price = it.price, isMonthlyPaymentMethod = true, isFreeTrialAvailable = it.isFreeTrial
                    )

                    SubscriptionType.YEARLY -> setupPriceView(
                        price = it.price, isMonthlyPaymentMethod = false, pricePerMonth = it.pricePerMonth,
                        yearlyDiscount = it.discount, isFreeTrialAvailable = it.isFreeTrial
                    )

                    else -> {}
                }
            }
            // Both callbacks are replaced with new action objects on every call.
            onSubscribeClicked = ObservePurchaseAndSubscribeAction(this@SubscriptionActivity)
            onPlanChecked = SelectSubscriptionTypeAction(this@SubscriptionActivity)
            preselectYearly(isFreeTrial)
        }
    }

    /**
     * The slide animation is applied after super.finish so it covers this activity's exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge, so insets are not applied by the window;
        // updatePricePlansBottomMargin sets the bottom spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)

        observeViewModels()

        // Sequence mode hides the fragment host, shadow and plan views because the offer is drawn
        // in sequenceView instead.
        sequenceOffer?.let {
            binding.navHostSubscription.visibility = View.GONE
            binding.bottomBackgroundShadow.visibility = View.GONE
            binding.subscriptionPlansView.visibility = View.GONE
            // setTranslucent is only called on API 30 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setTranslucent(true)
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            noSubscriptionSetup()
            // The offer's integer discount picks the plan discount, for example 55 gives
            // DISCOUNT_55, and any value not listed, such as 50, gives NO_DISCOUNT.
            viewModel.loadSubscription(
                when (it.discount) {
                    45 -> DiscountType.DISCOUNT_45
                    55 -> DiscountType.DISCOUNT_55
                    65 -> DiscountType.DISCOUNT_65
                    75 -> DiscountType.DISCOUNT_75
                    else -> DiscountType.NO_DISCOUNT
                }
            )
        }

        // The holiday offer is observed only when no sequence offer was resolved from the intent.
        if (sequenceOffer == null) {
            observeActiveDynamicOffer()
        }

        // The regular plans, unless the sequence branch above loaded the offer's discounted ones.
        if (sequenceOffer == null) viewModel.loadSubscription(regularDiscount)
        // Runs on every onCreate, so a recreated activity logs the offer screen again.
        logOfferScreen() //analytics
    }

    fun resetPurchaseButtonStyle() {
        binding.subscriptionPlansView.resetPurchaseButtonStyle()
    }

    fun setBlackShadowView() {
        binding.bottomBackgroundShadow.apply {
            background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.pdcore_bg_plan_view_shadow_black)
            visibility = View.VISIBLE
        }
    }

    fun setSubscriptionPlansShadowVisible() {
        binding.bottomBackgroundShadow.visibility = View.VISIBLE
    }

    fun setupForDiscountedOfferView() {
        with(binding.subscriptionPlansView) {
            resetPurchaseButtonStyle()
            setTitleVisible(false)
            setButtonStyle(false)
        }
        setBlackShadowView()
    }

    /**
     * The same value goes to the plan view's margin and the host's bottom padding, so fragment
     * content stays clear of the plans.
     */
    fun updatePricePlansBottomMargin(margin: Int) {
        binding.subscriptionPlansView.setBottomMargin(margin)
        binding.navHostSubscription.setPadding(0, 0, 0, margin)
    }

    /**
     * The listener stays attached until the view has a nonzero width and height, then removes
     * itself so the callback runs once. If the view never gets measured with a size, as when it is
     * GONE in sequence mode, the callback never fires.
     */
    fun getSubscriptionPlansViewHeight(callback: (Int) -> Unit) {
        val view = binding.subscriptionPlansView

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val measuredHeight = view.measuredHeight
                    callback(measuredHeight)
                }
            }
        })
    }
}
