/*
 * Groups exercise references under a name and description; each entry is an ExerciseId rather than
 * a full Exercise.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ExerciseGroup(
    val description: String = "",
    val group: String = "",
    val exercises: List<ExerciseId> = emptyList()
) : Serializable
