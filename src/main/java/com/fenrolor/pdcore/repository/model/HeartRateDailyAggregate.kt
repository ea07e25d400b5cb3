/*
 * Holds one day's heart-rate aggregates. Most metrics come in a plain and a deep variant, and
 * there is also an optional score.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Jackson skips unknown JSON fields. Every property has a default, so when fields are absent, day
 * stays empty and the rest stay null. Only score is var, so it can be assigned after reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HeartRateDailyAggregate               (
        val day:                 String                                     = "",
        val app:                 String?                                    = null,
        val bpm:                 DailyAggregateBpm?                         = null,
        val activeBpm:           DailyAggregateBpm?                         = null,
        val restingBpm:          DailyAggregateBpm?                         = null,
        val restingBpmDeep:      DailyAggregateBpm?                         = null,
        val cardiacCoherence:    DailyAggregateCardiacCoherence?            = null,
        val cardiacCoherenceDeep:DailyAggregateCardiacCoherence?            = null,
        val respiratoryRate:     DailyAggregateRespiratoryRate?             = null,
        val respiratoryRateDeep: DailyAggregateRespiratoryRate?             = null,
        var score:               DailyAggregateScore?                       = null

) : Serializable
