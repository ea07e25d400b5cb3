/*
 * Builds a LiveData of the period-data encryption flag from the project user document when a uid
 * is available. The document stream is mapped through PeriodEncryptedFlag and deduplicated, so
 * observers see only changes.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.fenrolor.pdcore.repository.model.UserData
import com.fenrolor.pdcore.utils.DocumentLiveDataNative

internal class ProjectUserDataLoader(
    private val settingsRepositoryImpl: SettingsRepositoryImpl,
) : (String?) -> LiveData<Boolean?> {
    override fun invoke(uid: String?): LiveData<Boolean?> {
        // Without a uid, a new empty LiveData is returned that nothing here ever sets.
        return if (settingsRepositoryImpl.firestoreService.isUidAvailable()) {
            DocumentLiveDataNative(
                settingsRepositoryImpl.firestoreService.projectDataRoot(),
                UserData::class.java,
                true
            )
                .map(PeriodEncryptedFlag)
                .distinctUntilChanged()
        } else MutableLiveData()
    }
}
