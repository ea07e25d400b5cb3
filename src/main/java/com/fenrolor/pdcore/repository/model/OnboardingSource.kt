/*
 * Names where onboarding answers came from, as Moshi writes them in JSON.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class OnboardingSource {
    @Json(name = "pd_onboarding") PD_ONBOARDING,
    @Json(name = "pd_questionnaire") PD_QUESTIONNAIRE,
}
