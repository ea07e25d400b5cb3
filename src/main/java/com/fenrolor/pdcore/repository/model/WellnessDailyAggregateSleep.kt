/*
 * Holds one day's sleep progress and minute totals, with optional start and end times kept as
 * plain strings.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Extra JSON fields are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WellnessDailyAggregateSleep(
    val progress: Double = 0.0,
    val totalMinutes: Int = 0,
    val lightMinutes: Int? = 0,
    val deepMinutes: Int? = 0,
    val napMinutes: Int? = 0,
    val startTime: String? = null,
    val endTime: String? = null,
) : Serializable
