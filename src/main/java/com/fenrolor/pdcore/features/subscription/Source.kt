/*
 * Enumerates origins whose name is stored under EXTRA_SOURCE when opening SubscriptionActivity.
 */
package com.fenrolor.pdcore.features.subscription

enum class Source {
    ONBOARDING,
    HOME,
    CALENDAR,
    COACH,
    SETTINGS,
    CYCLE,
    FORCED,
    UNKNOWN
}
