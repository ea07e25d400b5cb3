/*
 * Enumerates finer origin detail; getSubscriptionActivityIntent stores its name under
 * EXTRA_SOURCE_DATA, or a null string when none is given.
 */
package com.fenrolor.pdcore.features.subscription

enum class SourceData {
    HOME_STICKY_TOP,
    WHY_PREMIUM,
    CYCLE_ANALYSIS,
    PD_REPORT_PROMO,
    HOME_STICKY_BOTTOM,
    INSIGHTS_OTHER,
    INSIGHTS_PERMANENT,
    PMS,
    DISCOUNT,
    NO_DISCOUNT,
    FOR_YOU_TOP,
    FOR_YOU_BOTTOM,
    INSIGHT_ARTICLE,
    SEASONAL,
    SEQUENCE,
    UNKNOWN
}
