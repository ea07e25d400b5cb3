/*
 * Stress answers, which Moshi maps through their hyphenated @Json names, not the constant names.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json

enum class StressLevelType {

    @Json(name = "stress-often") STRESS_OFTEN,
    @Json(name = "stress-at-work") STRESS_AT_WORK,
    @Json(name = "stress-at-home") STRESS_AT_HOME,
    @Json(name = "normal-stress-level")  NORMAL_STRESS_LEVEL,
    @Json(name = "no-stress") NO_STRESS
}
