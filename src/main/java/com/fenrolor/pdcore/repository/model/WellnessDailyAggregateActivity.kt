/*
 * Activity figures for one day; progress and active minutes default to zero.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WellnessDailyAggregateActivity(
    val progress: Double = 0.0,
    val activeMinutes: Int = 0,
)
