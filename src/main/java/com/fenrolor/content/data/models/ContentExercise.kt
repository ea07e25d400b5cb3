/*
 * Immutable exercise summary of group, thumbnail URL and titles, Java-serializable as one value.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentExercise(
    val group: String,
    val group_subtitle: String,
    val url_thumb: String,
    val title: String,
    val subtitle: String,
) : Serializable
