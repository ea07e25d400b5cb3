/*
 * Completion record with Long start and end values, where count and percentage default to null
 * when omitted.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

data class ContentCompletedEvent(
    val contentId: String,
    val start: Long,
    val end: Long,
    val completedCount: Int? = null,
    val completedPercentage: Float? = null) : Serializable
