/*
 * Saves user feedback and subscription feedback to Firestore and gives feedback data that follows
 * the signed-in user. Both save methods turn the model into a map with Moshi, add the current date
 * and write the result as a new document.
 */
package com.fenrolor.pdcore.repository

import com.google.firebase.firestore.SetOptions
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.repository.model.Feedback
import com.fenrolor.pdcore.repository.model.SubscriptionFeedback
import com.fenrolor.pdcore.utils.AppType
import com.squareup.moshi.Moshi
import java.util.Date

class FeedbackRepositoryImpl(
        internal val firestoreService: FirestoreService,
        moshi: Moshi,
        internal val appType: AppType
) : FeedbackRepository {

    private val feedbackAdapter = moshi.adapter(Feedback::class.java).serializeNulls()

    private val subscriptionFeedbackAdapter = moshi.adapter(SubscriptionFeedback::class.java).serializeNulls()

    override fun get(): LiveData<Any> {
        val authLiveData = AuthLiveData()
        val wrappedAuthLiveData = FeedbackLiveDataProvider(this)
        // switchMap swaps in the provider's LiveData for each uid the auth LiveData emits.
        @Suppress("UNCHECKED_CAST")
        return authLiveData.switchMap { uid -> wrappedAuthLiveData(uid) as LiveData<Any> }
    }

    override fun saveFeedback(feedback: Feedback) {
        val map = feedbackAdapter.toJsonValue(feedback) as Map<*, *>
        // The date pair comes after the model's entries, so toMap keeps it and overwrites any
        // "date" key from the model.
        val finalMap = (map.map { it.key to it.value } + ("date" to Date())).toMap()
        // document() with no id creates a fresh auto-id document, so each call adds a new feedback
        // entry.
        firestoreService.feedbackDocument().document().set(finalMap, SetOptions.merge())
    }

    override fun saveSubscriptionFeedback(feedback: SubscriptionFeedback) {
        val map = subscriptionFeedbackAdapter.toJsonValue(feedback) as Map<*, *>
        // Same steps as saveFeedback, using the subscription adapter.
        val finalMap = (map.map { it.key to it.value } + ("date" to Date())).toMap()
        firestoreService.feedbackDocument().document().set(finalMap, SetOptions.merge())
    }
}
