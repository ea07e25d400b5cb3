/*
 * Streams the user's reproductive health settings document as LiveData. Each emission is mapped
 * through ReproductiveSettingsDefaulter, so a null read becomes the fixed default settings.
 * Without a uid, it returns an empty holder.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSettings
import com.fenrolor.pdcore.utils.DocumentLiveDataNative

internal class ReproductiveSettingsLiveDataProvider(private val userInfoRepository: UserInfoRepositoryImpl) :
    (String?) -> LiveData<UserInfoReproductiveHealthSettings> {

    override fun invoke(uid: String?): LiveData<UserInfoReproductiveHealthSettings> = if (userInfoRepository.firestoreService.isUidAvailable()) {
        DocumentLiveDataNative(
            userInfoRepository.firestoreService.userInfoReproductiveHealthDocument(),
            UserInfoReproductiveHealthSettings::class.java,
            true
        ).map(ReproductiveSettingsDefaulter)
    } else {
        // Observers of this holder get nothing until the provider is invoked again after a uid
        // exists.
        MutableLiveData<UserInfoReproductiveHealthSettings>()
    }
}
