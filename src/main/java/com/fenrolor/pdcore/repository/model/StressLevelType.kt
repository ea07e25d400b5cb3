package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Json as WireName

/**
 * Wire names are hyphenated; NORMAL_STRESS_LEVEL and NO_STRESS are separate answers.
 */
enum class StressLevelType {

    @WireName(name = "stress-often") STRESS_OFTEN,
    @WireName(name = "stress-at-work") STRESS_AT_WORK,
    @WireName(name = "stress-at-home") STRESS_AT_HOME,
    @WireName(name = "normal-stress-level")  NORMAL_STRESS_LEVEL,
    @WireName(name = "no-stress") NO_STRESS
}
