/*
 * Holds a weight reading from JSON: unit, value and valueInKg, all nullable.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Unknown keys are ignored, and every field stays mutable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WeightMeasurement(
        var unit: String?=null,
        var value: Double?=null,
        var valueInKg: Double?=null
) : Serializable
