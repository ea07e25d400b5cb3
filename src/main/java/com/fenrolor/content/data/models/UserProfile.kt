/*
 * Holds optional user profile values read from JSON; each stays null until set, and unknown JSON
 * fields are ignored.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

import org.joda.time.LocalDate

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserProfile(
  var name: String? = null,
  @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
  var dateOfBirth: LocalDate? = null,
  var weight: WeightMeasurement? = null,
  var height: HeightMeasurement? = null
) : Serializable
