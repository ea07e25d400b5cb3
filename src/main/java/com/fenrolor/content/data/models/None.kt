/*
 * Serializable Jackson model with a title, thumbnails, and an optional description and short text.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Missing thumbnail fields become empty strings rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class None(
    val title: String = "",
    val description: String? = null,
    val url_thumb: String = "",
    val url_thumb_small: String = "",
    val short: String? = null
) : Serializable
