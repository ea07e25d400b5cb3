/*
 * Cancellation feedback: reasons must be given but may be empty; the text, app and type are
 * optional.
 */
package com.fenrolor.pdcore.repository.model

data class SubscriptionFeedback(
    val reasons: List<SubscriptionReason>,
    val feedback: String?,
    val app: ApplicationInfo?,
    val type: FeedbackType.Type? = null,
)
