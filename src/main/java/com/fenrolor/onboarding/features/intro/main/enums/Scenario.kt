/*
 * Declares seven named scenario constants, with no data or behavior attached.
 */
package com.fenrolor.onboarding.features.intro.main.enums

enum class Scenario {
    TERMS_AND_APP_REASON_AS_REGISTERED,

    TERMS_AND_APP_REASON,

    TERMS_ONLY,

    TERMS_ONLY_FORCED,

    TERMS_ONLY_UNREGISTERED,

    APP_REASON_ONLY,

    LOGIN_INTERCEPT
}
