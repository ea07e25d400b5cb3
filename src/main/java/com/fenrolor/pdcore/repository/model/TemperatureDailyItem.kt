package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Represents temperature measurement phase - its summary statistic and count of samples included in the statistic
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TemperatureDailyItem(
    val median: Double? = null,
    val count: Int = 0,
    val max: Double? = null,
    val min: Double? = null,
    val baseline: Double? = null,
    val shift: Double? = null,
    val baselineCount: Int? = null,
    val value: Double? = null
) : Serializable
