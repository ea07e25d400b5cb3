/*
 * Hydration figures for one day; progress and intake default to zero.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WellnessDailyAggregateHydration(
    val progress: Double = 0.0,
    val intake: Double = 0.0
)
