/*
 * Chooses which of the two price card sets the plans view uses.
 */
package com.fenrolor.pdcore.features.subscription

enum class SubscriptionPriceViewOrientation {
    VERTICAL, HORIZONTAL
}
