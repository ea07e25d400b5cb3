/*
 * Lists the ways onboarding can date a pregnancy, each mapped by Moshi to the camel-case JSON name
 * shown.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class OnboardingPregnancyCalculationType {
    @Json(name = "lastPeriod") LAST_PERIOD,
    @Json(name = "ovaryPunction") OVARY_PUNCTION,
    @Json(name = "dueDate") DUE_DATE,
    @Json(name = "embryoTransfer") EMBRYOTRANSFER
}
