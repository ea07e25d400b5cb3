/*
 * Builds a live Firestore query over feedback entries that belong to this app build on Android.
 * When no uid is available, it returns an empty holder instead.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.model.Feedback
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.utils.QueryLiveDataNative

internal class FeedbackLiveDataProvider(private val feedbackRepository: FeedbackRepositoryImpl) :
    (String?) -> LiveData<*> {

    override fun invoke(uid: String?): LiveData<*> = if (feedbackRepository.firestoreService.isUidAvailable()) {
        val query = feedbackRepository.firestoreService.feedbackDocument()
        // This when has no else branch, so adding a new AppType value stops compilation until it
        // gets a platform name here.
        val platform = when (feedbackRepository.appType) {
            AppType.Fenrolor -> "BB Android"
            AppType.PeriodDiary -> "PD Android"
        }
        // Both filters must match. For example, a PeriodDiary build only sees entries whose
        // app.name is "PD Android" and whose app.platform is "Android".
        QueryLiveDataNative(
            query.whereEqualTo("app.name", platform).whereEqualTo("app.platform", "Android"),
            Feedback::class.java
        )
    } else {
        MutableLiveData<Feedback>()
    }
}
