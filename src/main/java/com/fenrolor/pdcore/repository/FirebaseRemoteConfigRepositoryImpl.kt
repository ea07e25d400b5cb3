package com.fenrolor.pdcore.repository

class FirebaseRemoteConfigRepositoryImpl : FirebaseRemoteConfigRepository {

    /**
     * Created on first access through RemoteConfigSetup.
     */
    internal val remoteConfig: z9.b_2 by lazy(RemoteConfigSetup(this))

    internal val _localContentNotificationsEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _homeStickyTopOfferEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _homeWhyPremiumOffersEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _homeAnalysisEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _pdReportOfferEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _insightsOfferEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _numberOfInsights: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _periodTrackingQuestionEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _mlPredictionsEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _anonymousWarningEnabled: Da.J_2 = Da.Q_2.a(1, 0, null, 6)
    internal val _onboardingVariant: Da.J_2 = Da.Q_2.a(1, 0, null, 6)

    companion object {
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

    /**
     * The chain fetches, then activates, then hands the result to RemoteConfigApplier. A failure
     * at any stage skips the applier, so the flag streams receive nothing from this call.
     */
    override fun fetchRemoteConfigValues() {
        val config = remoteConfig

        // fetchAndActivate()
        val fetchHandler: A9.i_2 = config.g
        val fetchSettings: A9.l_2 = fetchHandler.g
        // Uses the stored minimum interval and falls back to A9.i_2.i when none is set.
        val fetchInterval = fetchSettings.a.getLong("minimum_fetch_interval_in_seconds", A9.i_2.i)
        // The header is added to a copy, so the handler's own header map stays unchanged.
        val headers = HashMap(fetchHandler.h)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        val activatedTask = fetchHandler.e.b()
            .continueWithTask(fetchHandler.c, h5.i_2(fetchHandler, fetchInterval, headers))
            .onSuccessTask(r8.i_2.INSTANCE, g9.Q_2(7))
            .onSuccessTask(config.c, z9.a_2(config))

        val remoteConfigApplier = RemoteConfigApplier(this@FirebaseRemoteConfigRepositoryImpl)
        // Runs only when every step in the chain has succeeded.
        activatedTask.addOnSuccessListener { remoteConfigApplier(it) }
    }

    override val localContentNotificationsEnabled: Da.g_2
        get() = _localContentNotificationsEnabled

    override val homeStickyTopOfferEnabled: Da.g_2
        get() = _homeStickyTopOfferEnabled

    override val homeWhyPremiumOffersEnabled: Da.g_2
        get() = _homeWhyPremiumOffersEnabled

    override val homeAnalysisEnabled: Da.g_2
        get() = _homeAnalysisEnabled

    override val homePdReportOfferEnabled: Da.g_2
        get() = _pdReportOfferEnabled

    override val insightsOfferEnabled: Da.g_2
        get() = _insightsOfferEnabled

    override val numberOfInsights: Da.g_2
        get() = _numberOfInsights

    override val periodTrackingQuestionEnabled: androidx.lifecycle.N
        get() = G0.G_2.c(_periodTrackingQuestionEnabled)

    override val mlPredictionsEnabled: androidx.lifecycle.N
        get() = G0.G_2.c(_mlPredictionsEnabled)

    override val anonymousWarningEnabled: androidx.lifecycle.N
        get() = G0.G_2.c(_anonymousWarningEnabled)

    override val onboardingVariantValue: OnboardingVariant
        get() = onboardingVariantFromString(remoteConfig.b()!!)
}
