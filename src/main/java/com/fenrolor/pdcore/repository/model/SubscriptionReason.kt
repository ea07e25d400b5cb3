/*
 * These constants have no @Json names, so a name-based encoding uses the identifiers as written.
 */
package com.fenrolor.pdcore.repository.model

enum class SubscriptionReason {
    tooExpensive,
    uninterestingFeatures,
    shouldBeFree,
    other
}
