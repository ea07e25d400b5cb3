/*
 * Exposes remote feature flags and settings for observers: seven as SharedFlow, three as LiveData
 * and the onboarding variant as a plain value. fetchRemoteConfigValues starts a refresh.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.SharedFlow

interface FirebaseRemoteConfigRepository {
    val anonymousWarningEnabled: LiveData<Boolean>
    val homeAnalysisEnabled: SharedFlow<Boolean>
    val homePdReportOfferEnabled: SharedFlow<Boolean>
    val homeStickyTopOfferEnabled: SharedFlow<Boolean>
    val homeWhyPremiumOffersEnabled: SharedFlow<Boolean>
    val insightsOfferEnabled: SharedFlow<Boolean>
    val localContentNotificationsEnabled: SharedFlow<Boolean>
    val mlPredictionsEnabled: LiveData<Boolean>
    val numberOfInsights: SharedFlow<Int>
    /**
     * A plain property, not a stream, so it gives whatever value is current at the moment it is
     * read.
     */
    val onboardingVariantValue: OnboardingVariant
    val periodTrackingQuestionEnabled: LiveData<Boolean>

    fun fetchRemoteConfigValues()

}
