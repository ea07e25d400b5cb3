/*
 * Shape matches DailyAggregateCardiacCoherence: Double average, max and min.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Jackson ignores unknown JSON keys rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyAggregateRespiratoryRate(
    val count: Int = 0,
    val average: Double? = null,
    val max: Double? = null,
    val min: Double? = null
): Serializable
