/*
 * Builds the home screen state by merging reproductive data, settings, measurement units,
 * subscription state, remote-config flags, device data and temperature aggregates into one
 * HomeDataState for a chosen date. That state is exposed through dataState. selectDate swaps the
 * single source feeding dataState, so only the most recently selected date's pipeline can post. A
 * forever-observer on the period list is attached during construction and stays active until
 * onCleared removes it. The other methods read and write dismissal, offer and promo flags in the
 * cache and remote config, and turn launch intents into AppAction values.
 */
package com.fenrolor.pdcore.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.fenrolor.pdcore.features.device.FenmeTixDataState
import com.fenrolor.pdcore.features.dynamiclinks.AppAction
import com.fenrolor.pdcore.features.dynamiclinks.AppActionType
import com.fenrolor.pdcore.features.dynamiclinks.DynamicLinkResolver
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.HeartRateRepository
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.WellnessRepository
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.combineLatestNullable
import com.fenrolor.pdcore.utils.rangeTo
import com.fenrolor.pdcore.utils.startWith
import java.util.TreeMap
import kotlin.math.min
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.Days
import org.joda.time.LocalDate

class HomeViewModel(
    settingsRepository: SettingsRepository,
    migrationRepository: MigrationRepository,
    centralDataSource: CentralDataSource,
    internal val periodRepository: PeriodRepository,
    internal val userInfoRepository: UserInfoRepository,
    internal val cacheRepository: CacheRepository,
    private val remoteConfigRepository: FirebaseRemoteConfigRepository,
    private val heartRateRepository: HeartRateRepository,
    private val wellnessRepository: WellnessRepository,
    private val deviceRepository: DeviceRepository,
    private val temperatureRepository: TemperatureRepository,
) : ViewModel() {

    /**
     * Must be declared above the init block because that block observes it; if moved below, it
     * would still be null when observeForever runs.
     */
    private val periodsForCycleCalculation = periodRepository.getAll().startWith(emptyList())
    /**
     * Gets this while the properties declared after the init block are still unset, so it shares
     * the ordering limit described for the init block.
     */
    private val periodCycleCalculator = PeriodCycleCalculator(this)

    /**
     * Init blocks and property initializers run in declaration order, so this runs before the
     * properties below exist. The function it calls may only use constructor properties and the
     * properties declared above this block.
     */
    init {
        observePeriodsAndUpdateReproductiveHealthCalculations()
    }

    /**
     * Captured once when the view model is built, so a long-lived instance keeps the construction
     * day here, while the spots that call LocalDate.now() read the clock again.
     */
    internal val today = LocalDate.now()
    private val reproductiveHealthData = centralDataSource.getData()
    /**
     * Keeps the source currently attached to dataState so that selectDate can detach it before
     * attaching the next one.
     */
    private var currentSourceForData: LiveData<HomeDataState?>? = null
    private val measurementUnits: LiveData<MeasurementUnits> =
            settingsRepository.getEncryptionStatus().switchMap(MeasurementUnitsSelector(this))
    private val hasSubscription: LiveData<Boolean> =
            userInfoRepository.getSubscriptionState().map(SubscriptionActiveMapper)

    /**
     * The result of NullDatePredicate on the stored dismissal date; getFenmeTixData uses it as the
     * first element of its pair.
     */
    private val canShowFenmeTixPromo: LiveData<Boolean> = cacheRepository.dismissedPdFenmeTixPromoDate.map(NullDatePredicate)

    val migrationState = migrationRepository.checkVersionAndMigrate(viewModelScope)
    /**
     * Only the source attached by selectDate feeds this, so it holds no value until selectDate is
     * first called.
     */
    val dataState = MediatorLiveData<HomeDataState>()

    /**
     * The date is fixed for each source, and the state is rebuilt whenever any of the seven inputs
     * emits; showing another date needs a new source from selectDate.
     */
    private fun createLiveData(date: LocalDate): LiveData<HomeDataState?> {
        return combineLatest(
                reproductiveHealthData,
                userInfoRepository.getReproductiveHeathSettings(),
                measurementUnits,
                hasSubscription,
                getHomeFeaturesEnabled(),
                getFenmeTixData(date),
                temperatureRepository.getDailyAggregateForPeriod(date.minusDays(1), date.plusDays(1)),
        ) { data, settings, fetchedMeasurementUnits, isSubscribed, homeEnabledFeatures, fenmeTixData, temperatureAggregates ->
            val pregnancy = data.pregnancies.firstOrNull {
                // The end date is exclusive. A pregnancy from Jan 1 to Mar 1 is active on Feb 28
                // but not on Mar 1, and one with no end date stays active from its start onward.
                date >= it.startDate && (it.endDate == null || date < it.endDate)
            }

            // Keeps the other pregnancies that have ended, keyed and sorted by start date, so
            // endDate!! cannot throw here. If two share a start date, associate keeps the later
            // one in the list.
            val closedPregnancies = TreeMap(
                    data.pregnancies.minus(pregnancy).filterNotNull()
                            .filter { it.endDate != null }
                            .associate { it.startDate to it.endDate!! }
            )

            // Only a non-empty note on exactly the selected date counts; an empty note there is
            // treated the same as having none.
            val noteEvent = data.notesEvents.firstOrNull { it.date == date && !isNotesEventEmpty(it) }

            // Open periods (null end) get an end 100 years from now, so every entry has a concrete
            // end date. periodChanged is true only when the stored last-changed start equals the
            // latest period start. With no stored value it is false.
            HomeDataState(
                    selectedDate = date,
                    notesEvent = noteEvent,
                    noteDates = getNoteDates(date, data.notesEvents),
                    // The latest earlier weight is only looked up when the selected day has none
                    previouslyEnteredWeight = if (noteEvent?.weight == null) {
                        // Sorting newest first makes the first match the most recent weight
                        // strictly before the selected date. Notes dated on or after it are
                        // skipped.
                        data.notesEvents.sortedByDescending { it.date }.firstOrNull {
                            date > it.date && it.weight != null
                        }?.weight
                    } else {
                        null
                    },
                    periods = data.predictions.periodsAndPredictions.mapValues { it.value ?: LocalDate.now().plusYears(100) },
                    fertileDays = data.predictions.fertileDays,
                    commonPhaseData = CommonPhaseData(
                            today = today,
                            periods = data.periods,
                            pastPregnancies = closedPregnancies,
                            periodPredictions = data.predictions.periodPredictions,
                            periodsAndPredictions = data.predictions.periodsAndPredictions,
                            ovulationDays = data.predictions.ovulationDays,
                            fertileDays = data.predictions.fertileDays
                    ),
                    cyclePhasesDates = (date.minusDays(1)..date.plusDays(1)).toList(),
                    activePregnancy = pregnancy,
                    lengthMetric = fetchedMeasurementUnits.lengthMetric,
                    massMetric = fetchedMeasurementUnits.massMetric,
                    temperatureCelsius = fetchedMeasurementUnits.temperatureCelsius,
                    trackingEnabled = settings.periodTrackingEnabled,
                    showFertileDays = data.showFertileDays,
                    hasSubscription = isSubscribed,
                    lastDataEntryTime = cacheRepository.lastDataEntry(),
                    onboardingEndTime = cacheRepository.onboardingEnd(),
                    cycleLength = DEFAULT_CYCLE_LENGTH,
                    stickyTopOfferDismissedDate = cacheRepository.homeStickyTopOfferDismissedDate,
                    periodChanged = cacheRepository.lastChangedPeriodStartDate?.let { lastChangedPeriodStartDate ->
                        data.periods.entries.maxByOrNull { it.key }?.key == lastChangedPeriodStartDate
                    } ?: false,
                    canShowFenmeTixPromo = fenmeTixData.first,
                    fenmeTixDataState = fenmeTixData.second,
                    enabledFeatures = homeEnabledFeatures,
                    temperatureAggregates = temperatureAggregates.filterNotNull()
            )
        }
    }

    /**
     * getFenmeTixDataState pairs this with the wellness aggregate for the same date.
     */
    private fun getHeartRateDailyAggregate(selectedDate: LocalDate) =
            heartRateRepository.getDailyAggregate(selectedDate)

    /**
     * Pairs whether the promo may show with the device data state for the date. createLiveData
     * unpacks them as canShowFenmeTixPromo and fenmeTixDataState.
     */
    private fun getFenmeTixData(date: LocalDate): LiveData<Pair<Boolean, FenmeTixDataState>?> {
        return combineLatest(
            canShowFenmeTixPromo,
            getFenmeTixDataState(date),
            FenmeTixStatePairFactory
        )
    }

    /**
     * Resolution order: an action carried by the intent itself, then notification content extras,
     * then asynchronous link resolution. Every posted pair has true as its Boolean. Results arrive
     * through postValue, so observers see them asynchronously.
     */
    fun getDynamicLinkAsLiveData(context: Context, intent: Intent): LiveData<Pair<AppAction?, Boolean>> =
            MutableLiveData<Pair<AppAction?, Boolean>>().apply {
                AppAction.fromIntent(intent)?.also {
                    postValue(it to true)
                } ?: run {
                    if (intent.hasExtra(CONTENT_ID_FROM_NOTIFICATION_KEY)) {
                        // The notification is marked as seen before the content action is posted.
                        // The 0 default only applies if the extra exists but is not an int.
                        if (intent.hasExtra(NOTIFICATION_ID_FROM_NOTIFICATION_KEY)) {
                            cacheRepository.addCyclePhaseNotificationAsSeen(
                                intent.getIntExtra(NOTIFICATION_ID_FROM_NOTIFICATION_KEY, 0)
                            )
                        }
                        // If the content extra is present but not a string, nothing is posted for
                        // this intent.
                        intent.getStringExtra(CONTENT_ID_FROM_NOTIFICATION_KEY)?.also { contentIdString ->
                            postValue(AppAction(AppActionType.ShowContent, contentIdString, CoreNavigator.ContentType.BUNDLE, emptyMap()) to true)
                        }
                    } else {
                        // Runs in viewModelScope, so if the view model is cleared before
                        // resolution finishes, nothing is posted.
                        viewModelScope.launch {
                            val action =
                                DynamicLinkResolver.resolveDynamicLink(context, intent)
                            postValue(
                                action to true
                            )
                        }
                    }
                }
            }

    fun startPeriod() {
        viewModelScope.launch {
            // The coroutine object is invoked with the launched scope, which ties its work to
            // viewModelScope cancellation.
            SeedTodayPeriodCoroutine(this@HomeViewModel)(this)
        }
    }

    fun dismissStickyTopOffer() {
        cacheRepository.setHomeStickyTopOfferDismissedDate()
    }

    val currentlySelectedDate: LocalDate?
        get() = dataState.value?.selectedDate

    fun selectDate(date: LocalDate) {
        // The check reads the last posted value. Because values arrive through postValue, two
        // calls with the same date before the first state arrives both rebuild the source.
        if (dataState.value?.selectedDate == date) return

        // Detaching the old source first keeps late emissions for a previously selected date from
        // overwriting the new date's state.
        currentSourceForData?.let(dataState::removeSource)
        // distinctUntilChanged drops consecutive equal states, so recomputations that change
        // nothing do not reach observers.
        val source = createLiveData(date).distinctUntilChanged()
        currentSourceForData = source

        dataState.addSource(source) { dataState.postValue(it) }
    }

    fun getDismissedPdFenmeTixPromoDate() = cacheRepository.dismissedPdFenmeTixPromoDate

    fun updateDismissedPdFenmeTixPromoDate() = cacheRepository.updateDismissedPdFenmeTixPromoDate()

    fun endPeriod() {
        // Checks in order that data is loaded, that periods exist, and that one is open. Each
        // failure is logged as an exception and the method returns without throwing.
        val periods = reproductiveHealthData.value?.periods ?: kotlin.run {
            Logger.exception(IllegalStateException("Can't end period, periods not loaded yet!"))
            return
        }

        if (periods.isEmpty()) {
            Logger.exception(IllegalStateException("Can't end period, there are no periods!"))
            return
        }

        // Picks the open period (null end) with the latest start. From {Jan 1→Jan 5, Feb 1→null,
        // Mar 1→null} it picks Mar 1.
        periods.toList().filter { (_, endDate) -> endDate == null }.maxByOrNull { (startDate, _) -> startDate }
                ?.let { period ->
                    viewModelScope.launch {
                        // The update runs in viewModelScope, so it is cancelled if the view model
                        // is cleared first.
                        period.updateCurrentPeriod(this@HomeViewModel)
                    }
                } ?: kotlin.run {
            Logger.log("$periods")
            Logger.exception(IllegalStateException("Can't end period, there is no current period"))
        }
    }

    /**
     * Carries the two stored dismissal flags; null until both have a value.
     */
    fun getIvyStickyDescriptiveData(): LiveData<IvyStickyDescriptiveData?> {
        return combineLatest(
                cacheRepository.isIvyIsWorkingDismissed(),
                cacheRepository.isIvySyncDismissed(),
                IvyStickyDescriptiveDataFactory
        )
    }

    fun getHasSubscription(): LiveData<Boolean> {
        // Each call returns a new distinct-filtered wrapper around the same mapped subscription
        // state.
        return hasSubscription.distinctUntilChanged()
    }

    fun isYouAreAnonymousViewDismissed() = cacheRepository.isYouAreAnonymousDismissed()

    fun dismissYouAreAnonymousView() = cacheRepository.setYouAreAnonymousAsDismissed()

    fun isIvySyncDismissed() = cacheRepository.isIvySyncDismissed()

    fun dismissIvySyncView() = cacheRepository.setIvySyncAsDismissed()

    fun dismissIvyIsWorkingView() = cacheRepository.setIvyIsWorkingAsDismissed()

    fun getDataForLocalContentNotifications() = remoteConfigRepository.localContentNotificationsEnabled.asLiveData()

    /**
     * Each call creates new LiveData objects from the remote-config flows, plus days used and
     * offersEnabled, combined by HomeEnabledFeaturesFactory.
     */
    fun getHomeFeaturesEnabled(): LiveData<HomeEnabledFeatures?> {
        return combineLatest(
            remoteConfigRepository.homeStickyTopOfferEnabled.asLiveData(),
            remoteConfigRepository.homeWhyPremiumOffersEnabled.asLiveData(),
            remoteConfigRepository.homeAnalysisEnabled.asLiveData(),
            cacheRepository.daysUsed(),
            offersEnabled(),
            HomeEnabledFeaturesFactory
        )
    }

    /**
     * Each call builds a new LiveData starting at false and calls subscribeToLatestPeriodUpdates.
     */
    fun getOnPeriodEntry(): MutableLiveData<Boolean> {
        return MutableLiveData(false).also {
            subscribeToLatestPeriodUpdates()
        }
    }

    private fun observePeriodsAndUpdateReproductiveHealthCalculations() {
        // observeForever is not tied to a lifecycle, which is why onCleared must remove the same
        // observer instance.
        periodsForCycleCalculation.observeForever(periodCycleCalculator)
    }

    override fun onCleared() {
        periodsForCycleCalculation.removeObserver(periodCycleCalculator)
        super.onCleared()
    }

    fun observeAndUpdateLastDataEntry(): LiveData<ReproductiveData> {
        val result = MediatorLiveData<ReproductiveData>()
        // Every emission of reproductive data stamps the current time as the last data entry, then
        // forwards the value. This happens only while the result has an active observer.
        result.addSource(reproductiveHealthData) {
            cacheRepository.updateLastDataEntry(System.currentTimeMillis())
            result.value = reproductiveHealthData.value
        }
        return result
    }

    fun removeOnboardingEndFlag() = cacheRepository.updateOnboardingEnd(null)

    private fun getNoteDates(date: LocalDate, noteEvents: List<NotesEvent>): Map<LocalDate, Boolean> {
        // Dates around the selected date: 7 days back and 13 days forward.
        val range = (date.minusDays(7)..date.plusDays(13))

        // Every day in the window starts as false. Each event then writes its own status, so
        // events outside the window add extra dates, and on duplicate dates the later event in the
        // list wins.
        return range
                .associateWith { false }
                .toMutableMap()
                .apply {
                    noteEvents.forEach { event ->
                        put(event.date, !isNotesEventEmpty(event))
                    }
                }
    }

    fun shouldShowStickyTopOffer(
        featureEnabled: Boolean,
        hasSubscription: Boolean,
        hasActivePregnancy: Boolean,
        isPostpartum: Boolean,
        lastDismissedDate: LocalDate?,
        periodChanged: Boolean,
        noPeriods: Boolean
    ): Boolean {
        // Subscribers never see the offer, and neither does anyone while the feature flag is off.
        if (hasSubscription || !featureEnabled) return false

        // A dismissal hides the offer for 30 days. Dismissed Jan 1 gives Jan 31, and the offer
        // passes this test only from Feb 1. With no dismissal the date is today, which is not
        // before today, so this test is false.
        val stickyTopOfferDate = lastDismissedDate?.plusDays(30) ?: today
        val dismissPeriodPassed = stickyTopOfferDate < today

        // During an active pregnancy or postpartum only the dismissal timing counts. Otherwise a
        // changed period or having no periods also shows the offer.
        return if (hasActivePregnancy || isPostpartum) {
            dismissPeriodPassed
        } else {
            periodChanged || noPeriods || dismissPeriodPassed
        }
    }

    data class CheckContentData(
            val specialCycleEvent: SpecialCycleEvent,
            val appAction: Pair<AppAction, Boolean>,
            val shouldShowTutorial: Boolean,
            val shouldShowFenmeTixTutorial: Boolean,
            val devices: List<Device>,
            val offersEnabled: Boolean
    )

    /**
     * A missing note is treated as empty.
     */
    private fun isNotesEventEmpty(notesEvent: NotesEvent?) = notesEvent == null || notesEvent.isEmpty()

    private fun getWellnessDailyAggregate(selectedDate: LocalDate) =
            wellnessRepository.getDailyAggregate(selectedDate)

    fun getFenmeTixDataState(date: LocalDate): LiveData<FenmeTixDataState?> {
        return combineLatestNullable(
                deviceRepository.get(),
                fenmeTixSelectedDataList,
                getWellnessDailyAggregate(date),
                getHeartRateDailyAggregate(date),
                FenmeTixDataStateFactory
        )
    }

    private val fenmeTixSelectedDataList
        get() = userInfoRepository.getFenmeTixSelectedDataList()

    fun daysUsedWithSequenceOffer(): LiveData<DaysUsedWithWelcomeOfferDismissed?> {
        return combineLatest(
            userInfoRepository.getUserInfoProfile().map(UserCreatedMapper),
            cacheRepository.daysUsed(),
            getHasSubscription(),
            offersEnabled(),
            DaysUsedWithOfferLambda(this)
        )
    }

    fun offersEnabled(): LiveData<Boolean> {
        // Offers stay enabled only while no value is stored; any stored value, true or false,
        // disables them.
        return cacheRepository.showOffersEnabled().map { it == null }
    }

    fun onAppUsedDiscountedOffers() {
        cacheRepository.onAppUsedDiscountOffers()
    }

    fun shouldShowDiscountedOffers(): LiveData<DiscountedOffers?> {
        return combineLatestNullable(
            cacheRepository.discountOfferDaysUsed(),
            cacheRepository.isDiscountOfferShown(),
            hasSubscription,
            offersEnabled(),
            DiscountedOffersResolver
        )
    }

    fun setDiscountOfferAsShown() {
        cacheRepository.setDiscountOfferAsShown()
    }

    /**
     * Caps the account age at 50 days and divides by 5 using integer division. Created 12 days ago
     * gives 2, and 80 days ago is capped to 50, giving 10. A null date gives null.
     */
    internal fun calculateActiveDays(userCreatedDate: LocalDate?): Int? {
        return userCreatedDate?.let { date ->
            val daysDiff = Days.daysBetween(date, LocalDate.now()).days

            val supportedDaysRange = min(daysDiff, OLD_USERS_THRESHOLD_DAYS)

            supportedDaysRange / MEDIAN_ENTRY_TIME_PER_MONTH
        }
    }

    data class DaysUsedWithWelcomeOfferDismissed(
        val daysUsed: Int,
        val isSequenceWelcomeOfferDismissed: Boolean,
        val isSubscribed: Boolean,
        val offersEnabled: Boolean
    )

    /**
     * Counts the last 30 days of temperature aggregates and scores them together with the
     * reproductive data.
     */
    fun provideDataMeterValue(): LiveData<*> {
        return combineLatest(
            temperatureRepository.getDailyAggregateForPeriod(LocalDate.now().minusDays(30), LocalDate.now())
                .map(TemperatureAggregateCounter),
            reproductiveHealthData,
            DataMeterScoreCalculator
        )
    }

    /**
     * Possible results of shouldShowDiscountedOffers, as produced by DiscountedOffersResolver.
     */
    enum class DiscountedOffers {
        TESTIMONIALS,
        OFFER_20,
        OFFER_30,
        OFFER_40
    }

    companion object {
        /**
         * calculateActiveDays uses this as the divisor and OLD_USERS_THRESHOLD_DAYS as the cap on
         * account age.
         */
        const val MEDIAN_ENTRY_TIME_PER_MONTH = 5
        const val OLD_USERS_THRESHOLD_DAYS = 50

        /**
         * createLiveData passes this fixed value as cycleLength for every date.
         */
        const val DEFAULT_CYCLE_LENGTH = 28
        const val NUMBER_OF_DAYS = 14
        /**
         * getDynamicLinkAsLiveData reads these intent extras, using both the content id and the
         * notification id.
         */
        const val CONTENT_ID_FROM_NOTIFICATION_KEY = "CONTENT_ID_FROM_NOTIFICATION_KEY"
        const val NOTIFICATION_ID_FROM_NOTIFICATION_KEY = "NOTIFICATION_ID_FROM_NOTIFICATION_KEY"
    }
}
