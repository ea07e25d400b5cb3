package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.utils.DatabaseLiveDataNativeListQuery

class DynamicOffersRepositoryImpl(
        private val firebaseDatabaseService: FirebaseDatabaseService
) : DynamicOffersRepository {

    /**
     * Returns a LiveData that listen to a Firebase Realtime Database and converts it to a list
     * containing all available DynamicOffer saved on DB
     */
    override fun getOffers(): LiveData<List<DynamicOffer>> {
        // The whole offers node is read, with no filtering or ordering applied here.
        val databaseReference = firebaseDatabaseService.dynamicOffersDocument()
        // Each call returns a new LiveData instance, so callers should keep and reuse it.
        // The query LiveData emits whole lists of offers, and null for an empty node (no offer).
        @Suppress("UNCHECKED_CAST")
        return DatabaseLiveDataNativeListQuery(databaseReference, DynamicOffer::class.java, true) as LiveData<List<DynamicOffer>>
    }
}
