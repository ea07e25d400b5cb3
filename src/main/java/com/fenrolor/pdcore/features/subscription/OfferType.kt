/*
 * Enumerates the subscription offer kinds, including the sequence variants and an UNKNOWN entry.
 */
package com.fenrolor.pdcore.features.subscription

enum class OfferType {
    TESTIMONIAL_FEATURE,
    WELCOME_GIFT,
    SEQUENCE_WELCOME_OFFER,
    SEQUENCE_DEVOTED_DUTCHESS,
    SEQUENCE_ACTIVE_PRINCESS,
    SEQUENCE_QUEEN_OF_LOYALTY,
    SEQUENCE_QUEEN_OF_LOYALTY_TIMER,
    UNKNOWN;
}
