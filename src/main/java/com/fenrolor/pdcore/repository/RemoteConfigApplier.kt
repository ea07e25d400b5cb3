/*
 * Runs after remote config values become available. It reads each key from repository.remoteConfig
 * and pushes the value into the matching flow on the repository. The incoming Boolean does not
 * change what is read, so every call republishes the current values.
 */
package com.fenrolor.pdcore.repository

internal class RemoteConfigApplier(private val repository: FirebaseRemoteConfigRepositoryImpl) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        // tryEmit does not suspend, so this can run inside a plain callback. Its Boolean outcome
        // is not looked at.
        repository._localContentNotificationsEnabled.tryEmit(repository.remoteConfig.getBoolean("local_content_notifications_enabled"))
        repository._homeStickyTopOfferEnabled.tryEmit(repository.remoteConfig.getBoolean("sticky_top_offer_enabled"))
        repository._homeWhyPremiumOffersEnabled.tryEmit(repository.remoteConfig.getBoolean("why_premium_home_enabled"))
        repository._homeAnalysisEnabled.tryEmit(repository.remoteConfig.getBoolean("home_analysis_enabled"))
        repository._pdReportOfferEnabled.tryEmit(repository.remoteConfig.getBoolean("pd_report_promo_enabled"))
        repository._insightsOfferEnabled.tryEmit(repository.remoteConfig.getBoolean("offer_insights_enabled"))

        // Activated value first, then the default value, else 0
        val numberOfInsights: Long = repository.remoteConfig.getLong("number_of_insights")
        // Long.toInt keeps only the low 32 bits. A value such as 3 passes through unchanged, but
        // values outside the Int range wrap around.
        repository._numberOfInsights.tryEmit(numberOfInsights.toInt())

        repository._periodTrackingQuestionEnabled.tryEmit(repository.remoteConfig.getBoolean("period_tracking_question_enabled"))
        repository._mlPredictionsEnabled.tryEmit(repository.remoteConfig.getBoolean("ml_predictions_enabled_android"))
        repository._anonymousWarningEnabled.tryEmit(repository.remoteConfig.getBoolean("anonymous_warning_enabled"))
        // This is the only string key. All the others are read as Booleans apart from the insight
        // count.
        repository._onboardingVariant.tryEmit(repository.remoteConfig.getString("onboarding_variant_android"))
    }
}
