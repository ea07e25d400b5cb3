package app.shared

import android.os.Bundle

/**
 * Analytics as the content screens see it.
 */
interface AnalyticsHost {
    fun trackEventWithData(data: Bundle, eventName: String, screenClass: String)
}
