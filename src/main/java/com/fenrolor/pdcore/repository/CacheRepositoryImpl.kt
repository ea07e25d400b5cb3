/*
 * Keeps app-level flags, dates and counters in one SharedPreferences instance, behind
 * CacheRepository. Dates are written with LocalDate.toString as ISO day strings and parsed back on
 * read, and a missing key reads as null, false, zero or an empty set. Every write goes through
 * apply, which updates the in-memory copy at once and writes to disk in the background, so a read
 * right after a write sees the new value. Values are read either directly at call time or through
 * a LiveData wrapper around one key, built afresh on each call. The day counters only advance when
 * onAppUsed and onAppUsedDiscountOffers are called.
 */
package com.fenrolor.pdcore.repository

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.fenrolor.pdcore.utils.SharedPreferenceBooleanLiveData
import com.fenrolor.pdcore.utils.SharedPreferenceDoubleLiveData
import com.fenrolor.pdcore.utils.SharedPreferenceIntLiveData
import com.fenrolor.pdcore.utils.SharedPreferenceStringLiveData
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.UUID

class CacheRepositoryImpl(
    private val preferences: SharedPreferences
) : CacheRepository {
    /**
     * Parsed with the LocalDate string constructor, so a stored value that is not an ISO date
     * throws instead of returning null.
     */
    override val lastChangedPeriodStartDate: LocalDate?
        get() = preferences.getString(LAST_CHANGED_PERIOD_ID_KEY, null)?.let { LocalDate(it) }

    override val seenCyclePhaseNotificationIds: Set<Int>
        get() {
            val ids = preferences.getStringSet(CYCLE_PHASE_SEEN_NOTIFICATIONS_KEY, emptySet())
            // Entries are kept as strings because SharedPreferences stores only string sets, and
            // any entry that is not a valid Int is dropped.
            return ids?.mapNotNull { it?.toIntOrNull() }?.toSet() ?: emptySet()
        }

    override val homeStickyTopOfferDismissedDate: LocalDate?
        get() = preferences.getString(HOME_STICKY_TOP_OFFER_DISMISSED_DATE, null)?.let { LocalDate(it) }

    /**
     * Created lazily on first read and reused afterwards. clearCache removes the key, so the next
     * read creates a new id.
     */
    override val randomDeviceId: String
        get() {
            // If the key exists but holds null, this throws rather than creating a new id.
            val id = if (preferences.contains(RANDOMLY_GENERATED_DEVICE_ID_KEY)) {
                preferences.getString(RANDOMLY_GENERATED_DEVICE_ID_KEY, null)
                    ?: throw IllegalStateException("Must have device id!")
            } else {
                "${UUID.randomUUID()}${System.currentTimeMillis()}".apply {
                    preferences.edit().putString(RANDOMLY_GENERATED_DEVICE_ID_KEY, this).apply()
                }
            }
            return id
        }

    override fun setIvyIsWorkingAsDismissed() {
        preferences.edit().putBoolean(DISMISSED_IVY_IS_WORKING_KEY, true).apply()
    }

    override fun setYouAreAnonymousAsDismissed() {
        preferences.edit().putBoolean(DISMISSED_ARE_YOU_ANONYMOUS_KEY, true).apply()
    }

    override fun isIvyIsWorkingDismissed(): LiveData<Boolean> =
        SharedPreferenceBooleanLiveData(
            preferences,
            DISMISSED_IVY_IS_WORKING_KEY,
            false
        )

    override fun isYouAreAnonymousDismissed(): LiveData<Boolean> =
        SharedPreferenceBooleanLiveData(
            preferences,
            DISMISSED_ARE_YOU_ANONYMOUS_KEY,
            false
        )

    override fun setIvySyncAsDismissed() {
        preferences.edit().putBoolean(DISMISSED_IVY_SYNC_KEY, true).apply()
    }

    override fun isIvySyncDismissed(): LiveData<Boolean> = SharedPreferenceBooleanLiveData(
        preferences,
        DISMISSED_IVY_SYNC_KEY,
        false
    )


    override fun isSequenceOffersActivated(): Boolean =
        preferences.getBoolean(ACTIVATED_SEQUENCE_OFFER_KEY, false)

    override fun updateIsSequenceActivated() {
        preferences.edit().putBoolean(ACTIVATED_SEQUENCE_OFFER_KEY, true).apply()
    }

    override fun updateDismissedSequenceWelcomeOffer() {
        preferences.edit().putBoolean(DISMISSED_WELCOME_SEQUENCE_OFFER_KEY, true).apply()
    }

    override fun isSequenceWelcomeOfferDismissed(): Boolean =
        preferences.getBoolean(DISMISSED_WELCOME_SEQUENCE_OFFER_KEY, false)

    /**
     * Only one dismissed offer id is kept, so a second dismissal overwrites the first.
     */
    override fun updateDismissedSequenceOfferId(name: String) {
        preferences.edit().putString(DISMISSED_SEQUENCE_OFFER_KEY, name).apply()
    }

    override fun isDismissedSequenceOffer(offerId: String): Boolean =
        preferences.getString(DISMISSED_SEQUENCE_OFFER_KEY, null)?.let { it == offerId } ?: false


    override fun isCalendarTutorialCompleted(): Boolean {
        return preferences.getBoolean(CALENDAR_TUTORIAL_COMPLETED_KEY, false)
    }

    override fun setCalendarTutorialCompleted() {
        preferences.edit().putBoolean(CALENDAR_TUTORIAL_COMPLETED_KEY, true).apply()
    }

    /**
     * Shows true only when the stored date equals today. The comparison runs only when the source
     * emits, so an observer does not switch to false at midnight by itself.
     */
    override fun isDiscountOfferShown(): LiveData<Boolean> {
        return SharedPreferenceStringLiveData(
            preferences,
            DISCOUNT_OFFER_SHOWN_KEY,
            null
        ).map { value ->
            value?.let { LocalDate.parse(it) == LocalDate.now() } ?: false
        }
    }

    /**
     * Stores today's date rather than a flag, so isDiscountOfferShown reads false again on any
     * later day.
     */
    override fun setDiscountOfferAsShown() {
        val date = LocalDate.now()
        preferences.edit().putString(DISCOUNT_OFFER_SHOWN_KEY, date.toString()).apply()
    }

    override fun lastCycleEndWithFertileEvent(): LocalDate? =
        preferences.getString(LAST_CYCLE_END_WITH_FERTILE_EVENT_KEY, null)?.let { LocalDate(it) }

    override fun lastCycleEndWithPmsEvent(): LocalDate? =
        preferences.getString(LAST_CYCLE_END_WITH_PMS_EVENT_KEY, null)?.let { LocalDate(it) }

    override fun lastCycleEndWithLutealEvent(): LocalDate? =
        preferences.getString(LAST_CYCLE_END_WITH_LUTEAL_EVENT_KEY, null)?.let { LocalDate(it) }

    override fun lastCycleEndWithFollicularEvent(): LocalDate? =
        preferences.getString(LAST_CYCLE_END_WITH_FOLLICULAR_EVENT_KEY, null)?.let { LocalDate(it) }

    override fun lastCycleEndWithPeriodEvent(): LocalDate? =
        preferences.getString(LAST_CYCLE_END_WITH_PERIOD_EVENT_KEY, null)?.let { LocalDate(it) }

    override fun isLastSeenSeasonalOffer(seasonalOfferKey: String): Boolean =
        preferences.getString(LAST_SEEN_SEASONAL_OFFER_KEY, null)?.let {
            it == seasonalOfferKey
        } ?: false

    override fun areConsentsPostponed(): LiveData<Boolean> {
        return SharedPreferenceBooleanLiveData(
            preferences,
            CONSENTS_POSTPONED_KEY,
            false
        )
    }

    /**
     * Passing null to putString removes the key, so updating with null makes
     * lastCycleEndWithPmsEvent return null. The four sibling update methods behave the same way.
     */
    override fun updatePmsEventHandled(value: LocalDate?) {
        preferences.edit().putString(LAST_CYCLE_END_WITH_PMS_EVENT_KEY, value?.toString()).apply()
    }

    override fun updateLutealEventHandled(value: LocalDate?) {
        preferences.edit().putString(LAST_CYCLE_END_WITH_LUTEAL_EVENT_KEY, value?.toString()).apply()
    }

    override fun updateFollicularEventHandled(value: LocalDate?) {
        preferences.edit().putString(LAST_CYCLE_END_WITH_FOLLICULAR_EVENT_KEY, value?.toString()).apply()
    }

    override fun updateFertileEventHandled(value: LocalDate?) {
        preferences.edit().putString(LAST_CYCLE_END_WITH_FERTILE_EVENT_KEY, value?.toString()).apply()
    }

    override fun updatePeriodEventHandled(value: LocalDate?) {
        preferences.edit().putString(LAST_CYCLE_END_WITH_PERIOD_EVENT_KEY, value?.toString()).apply()
    }

    override fun updateShowOffersEnabled() {
        preferences.edit().putString(SHOW_OFFERS_ENABLED_KEY, LocalDate.now().toString()).apply()
    }

    override fun updateDismissedPdReportDate() {
        preferences.edit().putString(DISMISSED_PD_REPORT_PROMO_KEY, LocalDate.now().toString()).apply()
    }

    override fun resetDismissedPdReportDate() {
        // let returns the editor from the last putString, so apply commits both removals together.
        preferences.edit().let {
            it.putString(LAST_REQUEST_PD_REPORT_KEY, null)
            it.putString(DISMISSED_PD_REPORT_PROMO_KEY, null)
        }.apply()
    }

    override fun updateDismissedPdFenmeTixPromoDate() {
        preferences.edit().putString(DISMISSED_PD_IVY_PLUS_PROMO_KEY, LocalDate.now().toString()).apply()
    }

    override fun updateLastSeenSeasonalOfferId(name: String) {
        preferences.edit().putString(LAST_SEEN_SEASONAL_OFFER_KEY, name).apply()
    }

    override fun updateConsentsPostponed(value: Boolean) {
        preferences.edit().putBoolean(CONSENTS_POSTPONED_KEY, value).apply()
    }

    override fun updateLastChangedPeriodStartDate(value: LocalDate) {
        preferences.edit().putString(LAST_CHANGED_PERIOD_ID_KEY, value.toString()).apply()
    }

    override fun updateLastRequestedPdReportDate(value: LocalDate) {
        preferences.edit().putString(LAST_REQUEST_PD_REPORT_KEY, value.toString()).apply()
    }

    override fun setHomeStickyTopOfferDismissedDate() {
        preferences.edit().putString(HOME_STICKY_TOP_OFFER_DISMISSED_DATE, LocalDate.now().toString()).apply()
    }

    /**
     * Each of these three getters wraps a nullable string key and maps it to a LocalDate, giving
     * null while the key is absent.
     */
    override val lastRequestedPdReportDate: LiveData<LocalDate?>
        get() = SharedPreferenceStringLiveData(
            preferences,
            LAST_REQUEST_PD_REPORT_KEY,
            null
        ).map { value -> value?.let(LocalDate::parse) }

    override val dismissedPdFenmeTixPromoDate: LiveData<LocalDate?>
        get() = SharedPreferenceStringLiveData(
            preferences,
            DISMISSED_PD_IVY_PLUS_PROMO_KEY,
            null
        ).map { value -> value?.let(LocalDate::parse) }

    override val dismissedPdReportDate: LiveData<LocalDate?>
        get() = SharedPreferenceStringLiveData(
            preferences,
            DISMISSED_PD_REPORT_PROMO_KEY,
            null
        ).map { value -> value?.let(LocalDate::parse) }

    /**
     * Double quotes are removed before parsing, so a quoted ISO date still parses. The unquoted
     * value written by updateShowOffersEnabled passes through unchanged.
     */
    override fun showOffersEnabled(): LiveData<LocalDate?> =
        SharedPreferenceStringLiveData(
            preferences,
            SHOW_OFFERS_ENABLED_KEY,
            null
        ).map { value ->
            value?.replace("\"", "", true)?.let(LocalDate::parse)
        }


    override fun discountOfferDaysUsed(): LiveData<Int> {
        return SharedPreferenceIntLiveData(
            preferences,
            DISCOUNT_OFFERS_DAYS_USED_KEY,
            0
        )
    }

    /**
     * -1 is the marker for "never set", so a stored -1 also reads as null.
     */
    override fun lastDataEntry(): Long? {
        return preferences.getLong(LAST_ENTERED_DATA_KEY, -1).let {
            if (it == -1L) {
                null
            } else {
                it
            }
        }
    }

    override fun lastEnteredWeight(): LiveData<Double?> =
        SharedPreferenceDoubleLiveData(
            preferences,
            LAST_ENTERED_WEIGHT_KEY,
            null
        )

    /**
     * Reads the current count, defaulting to 0, and writes it back plus one. The first call stores
     * 1.
     */
    override fun incrementTimesFeedbackPostponed() {
        preferences.edit().putInt(TIMES_FEEDBACK_POSTPONED_KEY,
            preferences.getInt(TIMES_FEEDBACK_POSTPONED_KEY, 0) + 1).apply()
    }

    override fun timesFeedbackPostponed(): LiveData<Int> = SharedPreferenceIntLiveData(
        preferences,
        TIMES_FEEDBACK_POSTPONED_KEY,
        0
    )

    override fun updateLastDataEntry(time: Long) {
        preferences.edit().putLong(LAST_ENTERED_DATA_KEY, time).apply()
    }

    /**
     * The weight is narrowed to Float before storing, so a value such as 72.3 comes back only as
     * close as float precision allows.
     */
    override fun updateLastEnteredWeight(lastEnteredWeight: Double) {
        preferences.edit().putFloat(LAST_ENTERED_WEIGHT_KEY, lastEnteredWeight.toFloat()).apply()
    }

    /**
     * Builds a new set from the parsed ids plus this one. Adding an id that is already present
     * leaves the stored set with the same members.
     */
    override fun addCyclePhaseNotificationAsSeen(id: Int) {
        preferences.edit()
            .putStringSet(CYCLE_PHASE_SEEN_NOTIFICATIONS_KEY,
                (seenCyclePhaseNotificationIds + id).map(Int::toString).toSet()
            ).apply()
    }

    /**
     * A null time removes the key, so onboardingEnd then returns null.
     */
    override fun updateOnboardingEnd(time: Long?) {
        preferences.edit().apply {
            time?.let { putLong(ONBOARDING_COMPLETED_KEY, time) }
                ?: remove(ONBOARDING_COMPLETED_KEY)
        }.apply()
    }

    /**
     * Uses the same -1 marker as lastDataEntry.
     */
    override fun onboardingEnd(): Long? {
        val end = preferences.getLong(ONBOARDING_COMPLETED_KEY, -1)
        return if (end == -1L) null else end
    }

    /**
     * Keys not listed here, such as the onboarding end, the sequence-offer flags and the period,
     * luteal and follicular cycle-end dates, survive this call.
     */
    override fun clearCache() {
        preferences.edit()
            .remove(LAST_ENTERED_WEIGHT_KEY)
            .remove(TIME_SINCE_NO_DATA_KEY)
            .remove(LAST_TIME_USED_KEY)
            .remove(DAYS_USED_KEY)
            .remove(DISCOUNT_OFFERS_DAYS_USED_KEY)
            .remove(DISCOUNT_OFFERS_LAST_TIME_USED_KEY)
            .remove(TIMES_FEEDBACK_POSTPONED_KEY)
            .remove(LAST_CYCLE_END_WITH_FERTILE_EVENT_KEY)
            .remove(LAST_CYCLE_END_WITH_PMS_EVENT_KEY)
            .remove(CYCLE_PHASE_SEEN_NOTIFICATIONS_KEY)
            .remove(CONSENTS_POSTPONED_KEY)
            .remove(CALENDAR_TUTORIAL_COMPLETED_KEY)
            .remove(RANDOMLY_GENERATED_DEVICE_ID_KEY)
            .remove(LAST_SEEN_SEASONAL_OFFER_KEY)
            .remove(DISMISSED_IVY_IS_WORKING_KEY)
            .remove(DISMISSED_IVY_SYNC_KEY)
            .remove(DISMISSED_IVY_SYNC_KEY)
            .remove(SHOW_OFFERS_ENABLED_KEY)
            .remove(DISMISSED_ARE_YOU_ANONYMOUS_KEY)
            .apply()
    }

    /**
     * today is captured when this method is called, so a subscription kept open past midnight
     * still uses that earlier day as its fallback.
     */
    override fun timeSinceNoData(): LiveData<LocalDate> {
        val today = LocalDate.now()
        val storedDate =
            SharedPreferenceStringLiveData(preferences, TIME_SINCE_NO_DATA_KEY, null)

        // Saves today as the start date when nothing is stored yet, then forwards the stored value
        val result = MediatorLiveData<String?>()
        result.addSource(storedDate) {
            // Reads storedDate.value instead of the callback argument. While nothing is stored it
            // forwards null, which the map below turns into today.
            if (storedDate.value == null) {
                preferences.edit().putString(TIME_SINCE_NO_DATA_KEY, today.toString()).apply()
            }
            result.value = storedDate.value
        }

        return result.map { stored ->
            stored?.let(LocalDate::parse) ?: today
        }
    }


    override fun daysUsed(): LiveData<Int> {
        return SharedPreferenceIntLiveData(
            preferences,
            DAYS_USED_KEY,
            0
        )
    }

    /**
     * Counts distinct days of use, not days elapsed. For example, a last use three days ago still
     * adds only one.
     */
    override fun onAppUsed() {
        val today = LocalDate.now()
        // Defaults to today when the key is absent, so the first call computes a zero-day gap and
        // increments nothing.
        preferences.getString(LAST_TIME_USED_KEY, today.toString())?.let { lastTimeUsed ->
            if (Days.daysBetween(LocalDate(lastTimeUsed), today).days != 0) {
                incrementDaysUsedCounter()
            }
            preferences.edit().putString(LAST_TIME_USED_KEY, today.toString()).apply()
        }
    }

    /**
     * Same day-gap check as onAppUsed, but on its own pair of keys.
     */
    override fun onAppUsedDiscountOffers() {
        val today = LocalDate.now()
        preferences.getString(DISCOUNT_OFFERS_LAST_TIME_USED_KEY, today.toString())
            ?.let { lastTimeUsed ->
                if (Days.daysBetween(LocalDate(lastTimeUsed), today).days != 0) {
                    incrementDiscountOffersDaysUsedCounter()
                }
                // The counter starts over once it passes 18 days
                if (preferences.getInt(DISCOUNT_OFFERS_DAYS_USED_KEY, 0) > 18) {
                    resetDiscountOffersCounter()
                }
                preferences.edit().putString(DISCOUNT_OFFERS_LAST_TIME_USED_KEY, today.toString()).apply()
            }
    }

    private fun resetDiscountOffersCounter() {
        preferences.edit().remove(DISCOUNT_OFFERS_DAYS_USED_KEY).apply()
    }

    /**
     * The increment and the reset share the in-memory copy that apply updates, so the check in
     * onAppUsedDiscountOffers sees the new count.
     */
    private fun incrementDiscountOffersDaysUsedCounter() {
        val counter = preferences.getInt(DISCOUNT_OFFERS_DAYS_USED_KEY, 0)
        preferences.edit().putInt(DISCOUNT_OFFERS_DAYS_USED_KEY, counter + 1).apply()
    }

    private fun incrementDaysUsedCounter() {
        val counter = preferences.getInt(DAYS_USED_KEY, 0)
        preferences.edit().putInt(DAYS_USED_KEY, counter + 1).apply()
    }
}
