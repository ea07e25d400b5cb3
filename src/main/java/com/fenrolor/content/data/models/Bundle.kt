/*
 * Holds a bundle's text and media links read from JSON, where unknown properties are ignored.
 * Missing fields become empty strings, or null for the nullable ones.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Bundle(
    val title: String = "",
    val description: String = "",
    val instructions: String = "",
    val url_thumb: String = "",
    val url_intro: String? = null,
    val url_thumb_small: String = "",
    val duration: String? = null,
    val short: String? = null,
) : Serializable
