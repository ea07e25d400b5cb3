/*
 * Holds one day's temperature summaries for Jackson to read, with one optional
 * TemperatureDailyItem per skin temperature field; Serializable allows Java serialization.
 */
package com.fenrolor.pdcore.repository.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Unknown JSON properties are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TemperatureDailyAggregate(
    val day: String = "",
    val app: String? = null,
    val skinTempResting: TemperatureDailyItem? = null,
    val skinTempDeep: TemperatureDailyItem? = null,
    val skinTempLight: TemperatureDailyItem? = null,
    val skinTempMorning: TemperatureDailyItem? = null,
    val skinTemp: TemperatureDailyItem? = null
) : Serializable
