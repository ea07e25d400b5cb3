/*
 * Holds one video's details as an immutable, serializable value.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

/**
 * Only meditation_type and activity_type may be null; every other field needs a non-null value.
 */
data class ContentVideo(
    val id: String,
    val liked_by_user: Boolean,
    val likes: String,
    val title: String,
    val duration: String,
    val description: String,
    val short: String,
    val url_thumb: String,
    val url_thumb_small: String,
    val url_hls: String,
    val meditation_type: String?,
    val activity_type: String?
) : Serializable
