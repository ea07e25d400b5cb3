/*
 * Holds nullable daily aggregate metrics, each defaulting to null; Jackson skips unknown JSON
 * properties, and the class is Java-Serializable.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyAggregateScore(
    val cardiacCoherence: Int? = null,
    val daysCount: Int? = null,
    val readiness: Int? = null,
    val respiratoryRate: Int? = null,
    val restingBpm: Int? = null
) : Serializable
