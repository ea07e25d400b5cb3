/*
 * Daily bpm summary: a count plus integer average, max and min.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Jackson skips unknown JSON fields instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DailyAggregateBpm(
    val count: Int = 0,
    val average: Int? = null,
    val max: Int? = null,
    val min: Int? = null
) : Serializable
