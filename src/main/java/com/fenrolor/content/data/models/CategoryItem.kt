/*
 * Serializable record for one category entry; it has no Jackson annotation, and only its last four
 * properties have defaults, so every other value must be supplied.
 */
package com.fenrolor.content.data.models

import java.io.Serializable
import java.util.LinkedHashMap

/**
 * placements is a nullable LinkedHashMap, so its String-to-Boolean entries keep insertion order.
 */
data class CategoryItem(
    val id: String,
    val difficulty: String,
    val duration: String,
    val exercises: Int,
    val free: Boolean,
    val likes: String?,
    val placements: LinkedHashMap<String, Boolean>?,
    val short: String,
    val tag: String,
    val title: String,
    val type: String,
    val section: String?,
    val url_thumb: String,
    val url_thumb_small: String,
    val description: String?,
    val action: String? = null,
    val button_title: String? = null,
    val target: String? = null,
    val intensity: String? = null

) : Serializable
