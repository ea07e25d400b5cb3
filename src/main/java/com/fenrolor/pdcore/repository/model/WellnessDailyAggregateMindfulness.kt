/*
 * Mindfulness figures for one day; progress, minutes and session count default to zero.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WellnessDailyAggregateMindfulness(
    val progress: Double = 0.0,
    val minutes: Int = 0,
    val numberOfSessions: Int = 0,
)
