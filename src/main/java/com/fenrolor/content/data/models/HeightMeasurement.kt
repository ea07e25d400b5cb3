/*
 * Holds a height as a value and unit plus a value in centimetres; every field is mutable and
 * nullable.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class HeightMeasurement(
    var unit: String? = null,
    var value: Double? = null,
    var valueInCm: Double? = null
) : Serializable
