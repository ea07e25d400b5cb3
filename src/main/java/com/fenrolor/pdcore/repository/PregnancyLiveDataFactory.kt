/*
 * Produces the pregnancy list LiveData for a user value. When the repository's service reports a
 * uid, it returns a live query over the pregnancy collection; otherwise it returns an empty
 * MutableLiveData that holds no value.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.QueryLiveDataNative

internal class PregnancyLiveDataFactory(private val pregnancyRepository: PregnancyRepositoryImpl) : (String?) -> LiveData<List<Pregnancy>> {

    /**
     * Uid availability is checked at each invocation, so a later call made once a uid exists
     * yields a real query.
     */
    override fun invoke(user: String?): LiveData<List<Pregnancy>> =
            if (pregnancyRepository.firestoreService.isUidAvailable()) QueryLiveDataNative(pregnancyRepository.firestoreService.pregnancyCollection(), Pregnancy::class.java)
            else MutableLiveData()

}
