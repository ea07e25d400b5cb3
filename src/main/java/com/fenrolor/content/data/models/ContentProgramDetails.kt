/*
 * Holds one program's details as an immutable value that Java serialization can write and restore
 * whole.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

/**
 * Counts such as views and likes are stored as text, while exercises is an Int.
 */
data class ContentProgramDetails(
    val id: String,
    val liked_by_user: Boolean,
    val title: String,
    val views: String,
    val likes: String,
    val exercises: Int,
    val muscle_group: String,
    val duration: String,
    val type: String,
    val intensity: String,
    val equipment: String,
    val url_thumb: String,
    val url_intro: String,
    val created_by: String,
    val short: String,
    val tag: String,
    val description: String
) : Serializable
