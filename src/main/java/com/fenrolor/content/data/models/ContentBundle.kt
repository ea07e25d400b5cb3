/*
 * Immutable bundle record with an id, a liked flag, text fields and two URLs, where only duration
 * may be null.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentBundle(
    val id: String,
    val liked_by_user: Boolean,
    val title: String,
    val description: String,
    val instructions: String,
    val url_thumb: String,
    val url_intro: String,
    val duration: String?,
) : Serializable
