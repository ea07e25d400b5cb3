package app.tracking

import android.os.Bundle
import app.shared.AnalyticsHost

/**
 * Logs an insight: clicked on its card, or its content opened from one.
 */
fun AnalyticsHost.logInsightEvent(title: String, contentId: String?, source: String, clicked: Boolean) {
    trackEventWithData(
        Bundle().apply {
            putString("title", title)
            putString("content_id", contentId)
            putString("source", source)
        },
        if (clicked) "insight_clicked" else "insight_content_opened",
        source,
    )
}
