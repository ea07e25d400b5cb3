/*
 * Function object that wraps the repository's project-data root document in a
 * DocumentLiveDataNative typed to UserData, passing false as the third argument; each call builds
 * a new LiveData instance.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.UserData
import com.fenrolor.pdcore.utils.DocumentLiveDataNative

internal class ProjectDataLiveDataProvider(
    private val repository: MigrationRepositoryImpl
) : (String?) -> LiveData<UserData> {

    override fun invoke(message: String?): LiveData<UserData> {
        return repository.firestoreService.projectDataRoot().let {
            DocumentLiveDataNative(it, UserData::class.java, false)
        }
    }

}
