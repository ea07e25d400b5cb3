package com.fenrolor.pdcore.repository.model

import ea.WireName

/**
 * Wire names are hyphenated; NORMAL_STRESS_LEVEL and NO_STRESS are separate answers.
 */
enum class StressLevelType {

    @WireName("stress-often") STRESS_OFTEN,
    @WireName("stress-at-work") STRESS_AT_WORK,
    @WireName("stress-at-home") STRESS_AT_HOME,
    @WireName("normal-stress-level")  NORMAL_STRESS_LEVEL,
    @WireName("no-stress") NO_STRESS
}
