/*
 * Holds one exercise record read from JSON; every text field defaults to an empty string when
 * absent, while likes stays null.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Exercise(
    val equipment: String = "",
    val instructions: String = "",
    val likes: String? = null,
    val muscle_group: String = "",
    val tips: String = "",
    val title: String = "",
    val type: String = "",
    val url_hls: String = "",
    val url_thumb: String = ""
): Serializable
