package com.fenrolor.pdcore.repository

import org.json.JSONException

/**
 * Pushes current remote config values into the repository's observable fields. The Boolean result
 * is ignored, so the values are applied whether or not fetching succeeded.
 */
internal class RemoteConfigApplier(private val repository: FirebaseRemoteConfigRepositoryImpl) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        repository._localContentNotificationsEnabled.c(repository.remoteConfig.a("local_content_notifications_enabled"))
        repository._homeStickyTopOfferEnabled.c(repository.remoteConfig.a("sticky_top_offer_enabled"))
        repository._homeWhyPremiumOffersEnabled.c(repository.remoteConfig.a("why_premium_home_enabled"))
        repository._homeAnalysisEnabled.c(repository.remoteConfig.a("home_analysis_enabled"))
        repository._pdReportOfferEnabled.c(repository.remoteConfig.a("pd_report_promo_enabled"))
        repository._insightsOfferEnabled.c(repository.remoteConfig.a("offer_insights_enabled"))

        // Activated value (notifying listeners) first, then the default value, else 0
        val parameterHandler = repository.remoteConfig.h
        val activatedConfigsCache = parameterHandler.c
        val activatedConfigs = activatedConfigsCache.c()
        // A missing key or a value that can't be converted to long reads as null here, which falls
        // through to the default lookup.
        val activatedValue: Long? = if (activatedConfigs != null) {
            try {
                activatedConfigs.b.getLong("number_of_insights")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val numberOfInsights: Long
        if (activatedValue != null) {
            // The activated value that was already read is the one kept. The call here only
            // reports the key.
            parameterHandler.a(activatedConfigsCache.c(), "number_of_insights")
            numberOfInsights = activatedValue
        } else {
            val defaultConfigs = parameterHandler.d.c()
            var defaultValue: Long? = null
            if (defaultConfigs != null) {
                try {
                    defaultValue = defaultConfigs.b.getLong("number_of_insights")
                } catch (e: JSONException) {
                    // missing or non-numeric default
                }
            }
            if (defaultValue != null) {
                numberOfInsights = defaultValue
            } else {
                A9.j_2.c("number_of_insights", "Long")
                numberOfInsights = 0L
            }
        }
        // toInt keeps only the low 32 bits, so a value like 5 passes unchanged while anything
        // beyond the Int range wraps.
        repository._numberOfInsights.c(numberOfInsights.toInt())

        repository._periodTrackingQuestionEnabled.c(repository.remoteConfig.a("period_tracking_question_enabled"))
        repository._mlPredictionsEnabled.c(repository.remoteConfig.a("ml_predictions_enabled_android"))
        repository._anonymousWarningEnabled.c(repository.remoteConfig.a("anonymous_warning_enabled"))
        repository._onboardingVariant.c(repository.remoteConfig.b())
    }
}
