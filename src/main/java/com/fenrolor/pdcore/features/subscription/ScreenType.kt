/*
 * Lists sixteen named screen variants for the subscription feature as a plain enum with no fields
 * or behavior.
 */
package com.fenrolor.pdcore.features.subscription

enum class ScreenType {
    TRACK_MY_CYCLE,
    BECOME_PREGNANT,
    TRACK_PREGNANCY,
    CYCLE_ANALYSIS,
    OB_GYN,
    PREDICTIONS,
    INSIGHTS,
    SUPPORT_LIBRARY,
    TESTIMONIALS_CONTENT,
    TESTIMONIALS_FEATURE,
    PERSONAL_PREGNANCY,
    POSITIVE_FEEDBACK,
    DISCOUNTED_20,
    DISCOUNTED_30,
    DISCOUNTED_40,
    WHY_PREMIUM
}
