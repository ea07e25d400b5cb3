/*
 * Immutable record of one audio item: title, short text, audio and thumbnail URLs, and two
 * nullable type labels.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentAudio(
    val title: String,
    val short: String,
    val url_audio: String,
    val url_thumb: String,
    val meditation_type: String?,
    val activity_type: String?,
) : Serializable
