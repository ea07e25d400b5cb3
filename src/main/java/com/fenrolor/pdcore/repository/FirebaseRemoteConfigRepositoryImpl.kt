/*
 * Keeps one replayed SharedFlow per remote flag and exposes them through the repository interface,
 * wrapping three in LiveData. remoteConfig is created by RemoteConfigSetup on first access.
 * fetchRemoteConfigValues is one such access, made before it calls fetchAndActivate. On success, a
 * RemoteConfigApplier built around this instance receives the task's Boolean result. The
 * onboarding variant skips the flows and is read from remoteConfig on each access. Until a value
 * is emitted into a flow, its collectors receive nothing.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class FirebaseRemoteConfigRepositoryImpl : FirebaseRemoteConfigRepository {

    /**
     * The single-argument lazy is synchronized, so the setup runs at most once; it runs after
     * construction, so fields declared further down, such as minimumFetchInterval, are already set
     * when it reads this instance.
     */
    internal val remoteConfig: FirebaseRemoteConfig by lazy(RemoteConfigSetup(this))

    /**
     * replay = 1 keeps the latest value, so a collector that subscribes after a fetch still gets
     * the current flag at once.
     */
    internal val _localContentNotificationsEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _homeStickyTopOfferEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _homeWhyPremiumOffersEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _homeAnalysisEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _pdReportOfferEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _insightsOfferEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _numberOfInsights = MutableSharedFlow<Int>(replay = 1)
    internal val _periodTrackingQuestionEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _mlPredictionsEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _anonymousWarningEnabled = MutableSharedFlow<Boolean>(replay = 1)
    internal val _onboardingVariant = MutableSharedFlow<String>(replay = 1)

    companion object {
        // Parameter keys looked up in remote config; a key missing there yields the library's
        // default for its type, such as false, 0 or the empty string.
        const val LOCAL_CONTENT_NOTIFICATIONS_ENABLED = "local_content_notifications_enabled"

        const val HOME_STICKY_TOP_OFFER_ENABLED = "sticky_top_offer_enabled"
        const val WHY_PREMIUM_HOME_ENABLED = "why_premium_home_enabled"

        const val HOME_ANALYSIS_ENABLED = "home_analysis_enabled"
        const val PD_REPORT_PROMO_ENABLED = "pd_report_promo_enabled"
        const val OFFER_INSIGHTS_ENABLED = "offer_insights_enabled"
        const val NUMBER_OF_INSIGHTS = "number_of_insights"

        const val PERIOD_TRACKING_QUESTION_ENABLED = "period_tracking_question_enabled"

        const val ML_PREDICTIONS_ENABLED = "ml_predictions_enabled_android"
        const val ANONYMOUS_WARNING_ENABLED = "anonymous_warning_enabled"

        const val ONBOARDING_VARIANT = "onboarding_variant_android"
    }

    // 12h, in seconds
    internal val minimumFetchInterval = 43200L

    override fun fetchRemoteConfigValues() {
        val config = remoteConfig

        // fetchAndActivate fetches and applies in one task. Its result is true only when newly
        // fetched values were activated. The listener runs only on success, so after a failed
        // fetch each flow keeps what it already held.
        val activatedTask = config.fetchAndActivate()

        val remoteConfigApplier = RemoteConfigApplier(this@FirebaseRemoteConfigRepositoryImpl)
        activatedTask.addOnSuccessListener { remoteConfigApplier(it) }
    }

    override val localContentNotificationsEnabled: SharedFlow<Boolean>
        get() = _localContentNotificationsEnabled

    override val homeStickyTopOfferEnabled: SharedFlow<Boolean>
        get() = _homeStickyTopOfferEnabled

    override val homeWhyPremiumOffersEnabled: SharedFlow<Boolean>
        get() = _homeWhyPremiumOffersEnabled

    override val homeAnalysisEnabled: SharedFlow<Boolean>
        get() = _homeAnalysisEnabled

    override val homePdReportOfferEnabled: SharedFlow<Boolean>
        get() = _pdReportOfferEnabled

    override val insightsOfferEnabled: SharedFlow<Boolean>
        get() = _insightsOfferEnabled

    override val numberOfInsights: SharedFlow<Int>
        get() = _numberOfInsights

    /**
     * Each read wraps the flow in a new LiveData through asLiveData; that instance collects while
     * it has active observers and first delivers the replayed value.
     */
    override val periodTrackingQuestionEnabled: LiveData<Boolean>
        get() = _periodTrackingQuestionEnabled.asLiveData()

    override val mlPredictionsEnabled: LiveData<Boolean>
        get() = _mlPredictionsEnabled.asLiveData()

    override val anonymousWarningEnabled: LiveData<Boolean>
        get() = _anonymousWarningEnabled.asLiveData()

    /**
     * For example, a missing key gives the empty string, which maps to FULL.
     */
    override val onboardingVariantValue: OnboardingVariant
        get() = onboardingVariantFromString(remoteConfig.getString(ONBOARDING_VARIANT))
}
