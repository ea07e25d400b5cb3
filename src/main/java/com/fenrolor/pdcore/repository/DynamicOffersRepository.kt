/*
 * Contract for observing the list of dynamic offers as LiveData.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData

interface DynamicOffersRepository {
    fun getOffers(): LiveData<List<DynamicOffer>>
}
