/*
 * Serializable Jackson model of a program's metadata, thumbnail and intro URLs, and counts.
 */
package com.fenrolor.content.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Unknown keys are ignored; only title, type and the three URL fields are non-null, defaulting to
 * empty, while likes and views stay strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Program(
    val created_by: String? = null,
    val duration: String? = null,
    val equipment: String? = null,
    val exercises: Int? = null,
    val intensity: String? = null,
    val likes: String? = null,
    val muscle_group: String? = null,
    val short: String? = null,
    val tag: String? = null,
    val title: String = "",
    val type: String = "",
    val url_thumb: String = "",
    val url_intro: String = "",
    val views: String? = null,
    val url_thumb_small: String = "",
    val description: String? = null

) : Serializable
