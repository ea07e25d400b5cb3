/*
 * Points to one exercise by an id, which may be null, plus an info string.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ExerciseId(
    val id: String? = null,
    val info: String = ""
) : Serializable
