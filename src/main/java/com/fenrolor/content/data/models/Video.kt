/*
 * Holds one video entry mapped from JSON by Jackson; being Serializable, it can be written out
 * whole.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Unknown keys are ignored, missing text fields default to empty strings, and missing optional
 * ones default to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Video(
        val title: String = "",
        val description: String = "",
        val url_hls: String = "",
        val url_thumb: String = "",
        val url_thumb_small: String = "",
        val duration: String? = null,
        val short: String? = null,
        val meditation_type: String? = null,
        val activity_type: String? = null,
        val likes: String? = null
) : Serializable
