/*
 * Java-serializable record of one exercise's full details and media URLs.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

/**
 * Equality and hashCode compare all eleven string fields.
 */
data class ContentExerciseDetails(
    val id: String,
    val group: String,
    val group_subtitle: String,
    val equipment: String,
    val instructions: String,
    val muscle_group: String,
    val tips: String,
    val title: String,
    val type: String,
    val url_thumb: String,
    val url_hls: String,
) : Serializable
