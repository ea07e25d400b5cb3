/*
 * Resolves a count of days used to an offer id or to null. It also holds one shared table giving
 * each SequenceOfferId its SequenceOffer, so a resolved id can be looked up there for its
 * discount.
 */
package com.fenrolor.pdcore.repository

interface SequenceOfferResolver {
    fun resolveSequenceOfferId(daysUsed: Int): SequenceOfferId?

    companion object {
        // Has an entry for all six enum values, so any non-null resolved id finds one. WELCOME and
        // LEVEL_3 both give 65, LEVEL_4 and LEVEL_5 both give 75, and LEVEL_1 matches the
        // constructor default of 45.
        val sequenceOffers = mapOf(
            SequenceOfferId.WELCOME to SequenceOffer(
                id = SequenceOfferId.WELCOME,
                discount = 65,
            ),
            SequenceOfferId.LEVEL_1 to SequenceOffer(
                id = SequenceOfferId.LEVEL_1,
                discount = 45,
            ),
            SequenceOfferId.LEVEL_2 to SequenceOffer(
                id = SequenceOfferId.LEVEL_2,
                discount = 55,
            ),
            SequenceOfferId.LEVEL_3 to SequenceOffer(
                id = SequenceOfferId.LEVEL_3,
                discount = 65,
            ),
            SequenceOfferId.LEVEL_4 to SequenceOffer(
                id = SequenceOfferId.LEVEL_4,
                discount = 75,
            ),
            SequenceOfferId.LEVEL_5 to SequenceOffer(
                id = SequenceOfferId.LEVEL_5,
                discount = 75,
            ),
        )
    }
}
