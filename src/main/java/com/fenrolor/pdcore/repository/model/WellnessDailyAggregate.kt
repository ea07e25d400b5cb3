/*
 * Holds one day's wellness figures read with Jackson: unknown properties are ignored, and every
 * field has a default, so an absent section stays null.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WellnessDailyAggregate(
    val day: String = "",
    val steps: WellnessDailyAggregateSteps? = null,
    val activity: WellnessDailyAggregateActivity? = null,
    val sleep: WellnessDailyAggregateSleep? = null,
    val mindfulness: WellnessDailyAggregateMindfulness? = null,
    val hydration: WellnessDailyAggregateHydration? = null,
    val score: WellnessDailyAggregateScore? = null,
)
