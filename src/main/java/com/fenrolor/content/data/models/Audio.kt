/*
 * Holds an audio item read from JSON, where unknown properties are ignored. Missing text fields
 * become empty strings, and the optional metadata fields become null.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Audio(
    val title: String = "",
    val short: String? = null,
    val url_audio: String = "",
    val url_thumb: String = "",
    val url_thumb_small: String = "",
    val duration: String? = null,
    val meditation_type: String? = null,
    val activity_type: String? = null,
    val likes: String? = null,
) : Serializable
