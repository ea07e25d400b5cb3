/*
 * A function object that gives PeriodRepositoryImpl a live list of periods read from its Firestore
 * service.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.QueryLiveDataNative

internal class PeriodLiveDataLambda(
    private val owner: PeriodRepositoryImpl
) : (String?) -> LiveData<List<Period>> {
    override fun invoke(query: String?): LiveData<List<Period>> {
        // Checked first because periodCollection reaches uid(), which in FirestoreServiceImpl
        // throws NoUidException without a signed-in user.
        return if (owner.firestoreService.isUidAvailable()) {
            QueryLiveDataNative(
                query = owner.firestoreService.periodCollection(),
                Period::class.java
            )
        } else {
            // Never given a value here, so observers receive no emission from it.
            MutableLiveData<List<Period>>()
        }
    }
}
