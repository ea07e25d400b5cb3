/*
 * Kinds of subscription info that SubscriptionInfoAdapter maps to row positions 0 to 4 in order.
 */
package com.fenrolor.pdcore.features.subscription

enum class SubscriptionInfoType(){
    CYCLE_ANALYSIS,
    PDF_REPORT,
    PREDICTIONS,
    INSIGHTS,
    CONTENT,
}
