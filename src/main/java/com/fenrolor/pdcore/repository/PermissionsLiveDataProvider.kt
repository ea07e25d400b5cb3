/*
 * Streams the user's permissions document as LiveData. Each emission passes through a
 * PermissionsDefaulter, so a null read is replaced by the repository's default permissions.
 * Without a uid, it returns an empty holder.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fenrolor.pdcore.repository.model.UserInfoPermissions
import com.fenrolor.pdcore.utils.DocumentLiveDataNative

internal class PermissionsLiveDataProvider(private val userInfoRepository: UserInfoRepositoryImpl) :
    (String?) -> LiveData<UserInfoPermissions> {

    override fun invoke(uid: String?): LiveData<UserInfoPermissions> = if (userInfoRepository.firestoreService.isUidAvailable()) {
        DocumentLiveDataNative(
            userInfoRepository.firestoreService.userInfoPermissionsDocument(),
            UserInfoPermissions::class.java,
            true
        ).map(PermissionsDefaulter(userInfoRepository))
    } else {
        // Nothing here writes to this holder, so observers receive no permissions until a uid is
        // available.
        MutableLiveData<UserInfoPermissions>()
    }
}
