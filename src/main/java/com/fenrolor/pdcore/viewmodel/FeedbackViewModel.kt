/*
 * Runs a phased in-app feedback flow and decides when to offer it. The UI calls the three update
 * methods in order, which moves the phase from EXPERIENCE through TEXT_INPUT and
 * RECOMMENDATION_INPUT to END. Each call merges one answer into data. The score step saves the
 * collected answer, flags positive answers and logs analytics. shouldShowFeedback combines saved
 * feedback, the postpone count, a period-entry flag and days used into one LiveData.
 */
package com.fenrolor.pdcore.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.feedback.FeedbackHelper
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.FeedbackRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.model.ApplicationInfo
import com.fenrolor.pdcore.repository.model.Experience
import com.fenrolor.pdcore.repository.model.Feedback
import com.fenrolor.pdcore.repository.model.FeedbackType
import com.fenrolor.pdcore.repository.model.SubscriptionFeedback
import com.fenrolor.pdcore.repository.model.SubscriptionReason
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.utils.combineLatest
import kotlinx.coroutines.launch

class FeedbackViewModel(
    val appType: AppType,
    private val appName: String,
    private val appVersion: String,
    private val feedbackRepository: FeedbackRepository,
    private val cacheRepository: CacheRepository,
    private val periodRepository: PeriodRepository,
    private val firestoreService: FirestoreService,
    private val analytics: PeriodCoreAnalyticsProxy,
) : ViewModel() {

    enum class FeedbackPhase { EXPERIENCE , TEXT_INPUT, RECOMMENDATION_INPUT, END}
    enum class AppExperience { NEGATIVE, NEUTRAL, POSITIVE}

    // determines why the user was shown the feedback, used in analytics
    private var source : PeriodCoreAnalyticsProxy.Companion.UserFeedbackSource? = null
    /**
     * Call this before any logging; until then every event reports its source as UNKNOWN.
     */
    fun setFeedbackRequestByUser(feedbackRequestByUser: Boolean) {
        source = when(feedbackRequestByUser) {
            true -> PeriodCoreAnalyticsProxy.Companion.UserFeedbackSource.settings
            false -> PeriodCoreAnalyticsProxy.Companion.UserFeedbackSource.forced
        }
    }

    /**
     * Set to true after a positive answer is saved and cleared by onPositiveFeedbackHandled, so
     * each later positive save can emit again.
     */
    private val onPositiveFeedbackLeft = MutableLiveData(false)

    /**
     * distinctUntilChanged drops repeated equal values, so a second true with no reset in between
     * is not delivered.
     */
    fun onPositiveFeedbackLeft(): LiveData<Boolean> = onPositiveFeedbackLeft.distinctUntilChanged()

    val feedbackPhase = MutableLiveData(FeedbackPhase.EXPERIENCE)
    /**
     * Starts as NEUTRAL with no text and -1 as the score; if updateWithScore runs before the other
     * steps, these defaults are what gets saved.
     */
    var data = FeedbackData(AppExperience.NEUTRAL, null, -1)
    /**
     * The repository list is passed through NonSubscriptionFeedbackFilter; the cast assumes get()
     * emits lists of Feedback.
     */
    @Suppress("UNCHECKED_CAST")
    private val feedbacks = (feedbackRepository.get() as LiveData<List<Feedback>>).map(NonSubscriptionFeedbackFilter)

    fun contactSupport(activity: Activity) {
        FeedbackHelper.sendMailToSupport(
            activity,
            firestoreService.uid(),
            "$appName $appVersion",
        )
    }

    fun logFeedbackShown() {
        logFeedback("user_feedback_shown")
    }

    fun onAppUsed() {
        cacheRepository.onAppUsed()
    }

    fun onPositiveFeedbackHandled() {
        onPositiveFeedbackLeft.value = false
    }

    fun postponeFeedback() {
        cacheRepository.incrementTimesFeedbackPostponed()
    }

    fun updateWithExperience(experience: AppExperience) {
        data = data.copy(appExperience = experience)
        feedbackPhase.value = FeedbackPhase.TEXT_INPUT
    }

    fun updateWithInputText(value: String?) {
        data = data.copy(feedback = value)
        feedbackPhase.value = FeedbackPhase.RECOMMENDATION_INPUT
    }

    /**
     * This final step stores the score, saves the whole answer, then moves to END. The phase
     * changes only after saving, so END observers already see the positive flag.
     */
    fun updateWithScore(value: Int) {
        data = data.copy(recommendation = value)
        saveFeedback()
        feedbackPhase.value = FeedbackPhase.END
    }

    /**
     * Separate from the phased flow: it sends reasons and text straight to the repository without
     * logging or touching data.
     */
    fun saveSubscriptionFeedback(selectedOptions: List<SubscriptionReason>, feedback: String) {
        feedbackRepository.saveSubscriptionFeedback(
            SubscriptionFeedback(
                reasons = selectedOptions,
                feedback = feedback,
                app = ApplicationInfo(appName, "Android", appVersion),
                type = FeedbackType.Type.subscriptionFeedback
            )
        )
    }

    private fun saveFeedback() {
        // Converts the view's experience enum to the repository enum; the saved value is that
        // enum's name.
        val experience = when(data.appExperience) {
            AppExperience.NEGATIVE -> Experience.NEGATIVE
            AppExperience.NEUTRAL -> Experience.NEUTRAL
            AppExperience.POSITIVE -> Experience.POSITIVE
        }

        feedbackRepository.saveFeedback(
            Feedback(
                appExperience = experience.name,
                feedback = data.feedback,
                recommendation = data.recommendation,
                app = ApplicationInfo(appName, "Android", appVersion),
                type = FeedbackType.Type.userFeedback,
            )
        )

        // Only POSITIVE raises the flag; negative or neutral answers leave it unchanged.
        if (data.appExperience == AppExperience.POSITIVE) onPositiveFeedbackLeft.value = true

        logFeedbackLeft()
    }

    /**
     * Each call builds a new period-entry LiveData and starts a new subscription. The same
     * LiveData is both a combined source and the argument to PeriodEntryFlagEvaluator.
     */
    fun shouldShowFeedback() = getOnPeriodEntry().let { onPeriodEntry ->
        combineLatest(
            feedbacks.map(NonEmptyFeedbackCheck),
            cacheRepository.timesFeedbackPostponed(),
            onPeriodEntry.distinctUntilChanged(),
            cacheRepository.daysUsed(),
            PeriodEntryFlagEvaluator(onPeriodEntry)
        )
    }

    /**
     * Returns at once holding false; it can change only after the coroutine, which is cancelled
     * with viewModelScope, subscribes with RecentPeriodCheck wrapping this LiveData.
     */
    private fun getOnPeriodEntry(): MutableLiveData<Boolean> {
        val onPeriodEntry = MutableLiveData<Boolean>(false)
        viewModelScope.launch {
            periodRepository.subscribeToLatestPeriod(RecentPeriodCheck(onPeriodEntry))
        }
        return onPeriodEntry
    }

    data class FeedbackData(
        val appExperience: AppExperience,
        val feedback: String?,
        val recommendation: Int,
    )

    /**
     * Every event names FeedbackViewModel as its origin and puts the source name under the SOURCE
     * key, or UNKNOWN when no source was set.
     */
    private fun logFeedback(eventName: String) {
        analytics.sendPeriodCoreAnalyticsEvent(
            eventName,
            "FeedbackViewModel",
            Bundle().apply {
                putString(
                    PeriodCoreAnalyticsProxy.Companion.AdditionalData.SOURCE.key,
                    source?.name ?: "UNKNOWN"
                )
            }
        )
    }
    private fun logFeedbackLeft() {
        logFeedback("user_feedback_completed")
    }
}
