/*
 * Streams the user's subscription document as LiveData. Unlike the user info providers, it maps in
 * no defaulter, so the value type stays nullable for observers. Without a uid, it returns an empty
 * holder.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.model.SubscriptionState
import com.fenrolor.pdcore.utils.DocumentLiveDataNative

/**
 * The suppression covers the cast below, which only changes the generic type to its nullable form.
 */
@Suppress("UNCHECKED_CAST")
internal class SubscriptionLiveDataProvider(private val userInfoRepository: UserInfoRepositoryImpl) :
    (String?) -> LiveData<SubscriptionState?> {

    override fun invoke(uid: String?): LiveData<SubscriptionState?> = if (userInfoRepository.firestoreService.isUidAvailable()) {
        DocumentLiveDataNative(
            userInfoRepository.firestoreService.subscriptionDocument(),
            SubscriptionState::class.java,
            true
        ) as LiveData<SubscriptionState?>
    } else {
        MutableLiveData<SubscriptionState?>()
    }
}
