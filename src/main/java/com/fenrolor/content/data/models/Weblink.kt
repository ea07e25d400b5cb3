/*
 * Holds one web link entry read from JSON, with a title, url, url_thumb and url_thumb_small.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Extra JSON keys are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Weblink(
        val title: String = "",
        val url: String = "",
        val url_thumb: String = "",
        val url_thumb_small: String = "",
        val duration: String? = null,
        val short: String? = null,
        val likes: String? = null
) : Serializable
