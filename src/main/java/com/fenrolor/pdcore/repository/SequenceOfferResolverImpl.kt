/*
 * Maps a usage-day count to a sequence offer key. It returns null unless the day is a listed
 * milestone, that offer's id appears in SequenceOfferResolver.sequenceOffers, and the key's name
 * hasn't been dismissed in the cache.
 */
package com.fenrolor.pdcore.repository

class SequenceOfferResolverImpl(
    val cacheRepository: CacheRepository,
) : SequenceOfferResolver {

    override fun resolveSequenceOfferId(daysUsed: Int): SequenceOfferId? {
        cacheRepository.daysUsed().value

        // Only exact days match, so 6 or 23 give null and the lookup below also yields null.
        val offerId = when (daysUsed) {
            0 -> SequenceOfferId.WELCOME
            5, 7 -> SequenceOfferId.LEVEL_1
            10, 12 -> SequenceOfferId.LEVEL_2
            15, 17 -> SequenceOfferId.LEVEL_3
            20 -> SequenceOfferId.LEVEL_4
            22 -> SequenceOfferId.LEVEL_5
            else -> null
        }

        // The first entry whose value id equals the chosen offer id supplies the key.
        val currentOfferId = SequenceOfferResolver.sequenceOffers.entries.firstOrNull {
            it.value.id == offerId
        }?.key

        return currentOfferId
            // Check if it's dismissed locally
            ?.takeIf { !cacheRepository.isDismissedSequenceOffer(it.name) }
    }

}
