package com.fenrolor.pdcore.repository

/**
 * fetchRemoteConfigValues pushes fetched values into these flag streams. onboardingVariantValue
 * reads the config directly.
 */
interface FirebaseRemoteConfigRepository {
    val anonymousWarningEnabled: androidx.lifecycle.N
    val homeAnalysisEnabled: Da.g_2
    val homePdReportOfferEnabled: Da.g_2
    val homeStickyTopOfferEnabled: Da.g_2
    val homeWhyPremiumOffersEnabled: Da.g_2
    val insightsOfferEnabled: Da.g_2
    val localContentNotificationsEnabled: Da.g_2
    val mlPredictionsEnabled: androidx.lifecycle.N
    val numberOfInsights: Da.g_2
    val onboardingVariantValue: OnboardingVariant
    val periodTrackingQuestionEnabled: androidx.lifecycle.N

    fun fetchRemoteConfigValues()

}
