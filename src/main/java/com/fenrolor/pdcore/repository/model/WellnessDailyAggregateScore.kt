/*
 * Holds one day's overall wellness score and per-category scores; each field accepts null but
 * defaults to 0.0.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WellnessDailyAggregateScore(
    val wellness: Double? = 0.0,
    val steps: Double? = 0.0,
    val activity: Double? = 0.0,
    val hydration: Double? = 0.0,
    val mindfulness: Double? = 0.0,
    val sleep: Double? = 0.0,
)
