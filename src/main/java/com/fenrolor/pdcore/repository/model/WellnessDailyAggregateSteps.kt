/*
 * Holds one day's step total and progress, each defaulting to zero.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WellnessDailyAggregateSteps(
    val progress: Double = 0.0,
    val totalSteps: Int = 0,
)
