/*
 * Declares the store for locally cached app state: dismissal dates, offer flags, usage counters,
 * onboarding timing and handled cycle events. Members that return LiveData can be observed for
 * changes. Plain values and Booleans are read synchronously. Many update methods take no argument,
 * which leaves the stored value up to the implementation.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import org.joda.time.LocalDate

interface CacheRepository {
    /**
     * Nullable, so observers must handle the case where no date is present.
     */
    val dismissedPdReportDate: LiveData<LocalDate?>

    val dismissedPdFenmeTixPromoDate: LiveData<LocalDate?>

    fun updateShowOffersEnabled()

    /**
     * Emits a nullable LocalDate rather than a Boolean.
     */
    fun showOffersEnabled(): LiveData<LocalDate?>

    /**
     * An epoch-style Long that may be null. The matching update method also accepts null.
     */
    fun onboardingEnd(): Long?

    fun updateOnboardingEnd(time: Long?)

    /**
     * Takes an offer id. isDismissedSequenceOffer checks an id with the same String type.
     */
    fun updateDismissedSequenceOfferId(name: String)

    fun updateDismissedSequenceWelcomeOffer()

    fun updateIsSequenceActivated()

    fun addCyclePhaseNotificationAsSeen(id: Int)

    fun updateLastDataEntry(time: Long)

    /**
     * Takes no date, while resetDismissedPdReportDate is a separate call.
     */
    fun updateDismissedPdReportDate()

    fun updateLastRequestedPdReportDate(value: LocalDate)

    fun updateDismissedPdFenmeTixPromoDate()

    fun updateLastSeenSeasonalOfferId(name: String)

    fun clearCache()

    fun onAppUsed()

    fun updateConsentsPostponed(value: Boolean)

    fun onAppUsedDiscountOffers()

    fun updateLastEnteredWeight(lastEnteredWeight: Double)

    fun updateLastChangedPeriodStartDate(value: LocalDate)

    fun resetDismissedPdReportDate()

    fun areConsentsPostponed(): LiveData<Boolean>

    /**
     * Read synchronously, unlike most of the flags, which are exposed as LiveData.
     */
    fun isSequenceOffersActivated(): Boolean

    /**
     * Emits a non-null LocalDate, unlike the nullable date streams above.
     */
    fun timeSinceNoData(): LiveData<LocalDate>

    fun daysUsed(): LiveData<Int>

    fun discountOfferDaysUsed(): LiveData<Int>

    val lastRequestedPdReportDate: LiveData<LocalDate?>

    /**
     * A plain read with no change notifications. setHomeStickyTopOfferDismissedDate takes no date.
     */
    val homeStickyTopOfferDismissedDate: LocalDate?

    fun lastDataEntry(): Long?

    val seenCyclePhaseNotificationIds: Set<Int>

    /**
     * Non-null, so an implementation must always be able to supply an id.
     */
    val randomDeviceId: String

    fun lastEnteredWeight(): LiveData<Double?>

    /**
     * Each lastCycleEndWith method may return null.
     */
    fun lastCycleEndWithPeriodEvent(): LocalDate?

    fun lastCycleEndWithPmsEvent(): LocalDate?

    fun lastCycleEndWithFertileEvent(): LocalDate?

    fun lastCycleEndWithLutealEvent(): LocalDate?

    fun lastCycleEndWithFollicularEvent(): LocalDate?

    val lastChangedPeriodStartDate: LocalDate?

    fun setCalendarTutorialCompleted()

    fun isCalendarTutorialCompleted(): Boolean

    /**
     * Each update...EventHandled method accepts null as well as a date.
     */
    fun updatePeriodEventHandled(value: LocalDate?)

    fun updatePmsEventHandled(value: LocalDate?)

    fun updateFertileEventHandled(value: LocalDate?)

    fun updateLutealEventHandled(value: LocalDate?)

    fun updateFollicularEventHandled(value: LocalDate?)

    fun setHomeStickyTopOfferDismissedDate()

    fun isDiscountOfferShown(): LiveData<Boolean>

    fun setDiscountOfferAsShown()

    fun isSequenceWelcomeOfferDismissed(): Boolean

    fun isIvySyncDismissed(): LiveData<Boolean>

    fun setIvySyncAsDismissed()

    fun isIvyIsWorkingDismissed(): LiveData<Boolean>

    fun setIvyIsWorkingAsDismissed()

    fun isDismissedSequenceOffer(offerId: String): Boolean

    fun isLastSeenSeasonalOffer(seasonalOfferKey: String): Boolean

    fun isYouAreAnonymousDismissed(): LiveData<Boolean>

    fun setYouAreAnonymousAsDismissed()

    /**
     * Exposed as LiveData. The incrementing method returns nothing.
     */
    fun timesFeedbackPostponed(): LiveData<Int>

    fun incrementTimesFeedbackPostponed()
}
