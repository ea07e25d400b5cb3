/*
 * Same shape as DailyAggregateBpm, but with Double statistics.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Defaults mean an empty day: count 0 and all statistics null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyAggregateCardiacCoherence(
    val count: Int = 0,
    val average: Double? = null,
    val max: Double? = null,
    val min: Double? = null
) : Serializable
