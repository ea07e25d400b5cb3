/*
 * Contract for observing feedback data and saving general or subscription feedback.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.Feedback
import com.fenrolor.pdcore.repository.model.SubscriptionFeedback

interface FeedbackRepository {
    fun get(): LiveData<Any>
    fun saveFeedback(feedback: Feedback)
    fun saveSubscriptionFeedback(feedback: SubscriptionFeedback)
}
