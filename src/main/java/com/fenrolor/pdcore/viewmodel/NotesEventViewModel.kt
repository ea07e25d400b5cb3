/*
 * Backs a daily log screen: it keeps the day being edited and writes that day's notes, emoticon
 * selections, weight and temperature. changeDate sets currentDate, and getDataStateForDate merges
 * stored entries, saved group order, last weight, units, periods and pregnancies into a DataState
 * for the screen. As a side effect, getDataStateForDate sets currentNotesEvent to that day's
 * entry. The save methods merge their new values with currentNotesEvent and store the result under
 * currentDate. They do nothing while currentDate is unset, and fields they don't receive come from
 * whichever entry getDataStateForDate loaded last.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.features.noteemoticons.BAD_HABITS
import com.fenrolor.pdcore.features.noteemoticons.CONTRACEPTION
import com.fenrolor.pdcore.features.noteemoticons.DISCHARGE
import com.fenrolor.pdcore.features.noteemoticons.FLOW
import com.fenrolor.pdcore.features.noteemoticons.GOOD_HABITS
import com.fenrolor.pdcore.features.noteemoticons.MEDICATION
import com.fenrolor.pdcore.features.noteemoticons.MOODS
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticonGroup
import com.fenrolor.pdcore.features.noteemoticons.SEX
import com.fenrolor.pdcore.features.noteemoticons.SUPPLEMENTS
import com.fenrolor.pdcore.features.noteemoticons.SYMPTOMS
import com.fenrolor.pdcore.features.noteemoticons.toLogSelection
import com.fenrolor.pdcore.features.noteemoticons.toNoteEmoticons
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import com.fenrolor.pdcore.repository.model.SymptomGroupId.BadHabits
import com.fenrolor.pdcore.repository.model.SymptomGroupId.ContraceptionItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.DischargeItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.FlowItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.FrequentlyAddedItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.GoodHabits
import com.fenrolor.pdcore.repository.model.SymptomGroupId.MedicationItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.MoodItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.SexItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.SupplementItem
import com.fenrolor.pdcore.repository.model.SymptomGroupId.SymptomItem
import com.fenrolor.pdcore.utils.combineLatestNullable
import com.fenrolor.pdcore.utils.fahrenheitToCelsius
import com.fenrolor.pdcore.utils.isDateInPeriodSegment
import com.fenrolor.pdcore.utils.poundsToKilograms
import org.joda.time.Days
import org.joda.time.LocalDate

class NotesEventViewModel(
    private val notesEventRepository: NotesEventRepository,
    private val cacheRepository: CacheRepository,
    private val settingsRepository: SettingsRepository,
    private val userInfoRepository: UserInfoRepository,
    private val periodRepository: PeriodRepository,
    internal val pregnancyRepository: PregnancyRepository,
    migrationRepository: MigrationRepository
) : ViewModel() {

    /**
     * Runs once at construction and is given viewModelScope, so coroutines it starts in that scope
     * are cancelled when this ViewModel is cleared.
     */
    val migrationState = migrationRepository.checkVersionAndMigrate(viewModelScope)

    /**
     * Written only inside the getDataStateForDate lambda and null when the loaded day has no
     * entry; every save path copies its untouched fields from here.
     */
    private var currentNotesEvent: NotesEvent? = null
    /**
     * Set through changeDate with postValue, so a read right after changeDate can still return the
     * previous date.
     */
    internal val currentDate = MutableLiveData<LocalDate>()

    /**
     * Each new encryption status makes switchMap drop the previous source and observe the one
     * returned by NotesEventLiveDataSwitcher.
     */
    val notesEvent = settingsRepository.getEncryptionStatus()
        .switchMap(NotesEventLiveDataSwitcher(this)::invoke)

    /**
     * Rebuilt the same way on each encryption status change; it is one of the six sources combined
     * in getDataStateForDate.
     */
    private val pregnancies = settingsRepository.getEncryptionStatus()
        .switchMap(AllPregnanciesLoader(this)::invoke)

    /**
     * Builds a new list on each read, and it is also used to append groups that a saved order
     * lacks.
     */
    internal val defaultGroupOrder
        get() = listOf(
            FrequentlyAddedItem,
            DischargeItem,
            FlowItem,
            MoodItem,
            SymptomItem,
            MedicationItem,
            SexItem,
            ContraceptionItem,
            SupplementItem,
            GoodHabits,
            BadHabits
        )

    /**
     * Replaces note, weight and temperature with the arguments and carries every emoticon field
     * and itemLevels over from currentNotesEvent. It is the only path that stores weight in the
     * user info and sets its measurement date.
     */
    private fun save(note: String?, weight: Double?, temperature: Double?) {
        currentDate.value?.let { date ->
            val event = NotesEvent(
                date,
                note,
                discharge = currentNotesEvent?.discharge,
                flow = currentNotesEvent?.flow,
                moods = currentNotesEvent?.moods,
                symptoms = currentNotesEvent?.symptoms,
                sex = currentNotesEvent?.sex,
                contraception = currentNotesEvent?.contraception,
                medication = currentNotesEvent?.medication,
                supplements = currentNotesEvent?.supplements,
                badHabits = currentNotesEvent?.badHabits,
                goodHabits = currentNotesEvent?.goodHabits,
                temperature = temperature,
                weight = weight,
                itemLevels = currentNotesEvent?.itemLevels
            )

            notesEventRepository.save(date, event)

            // A null weight skips all three updates, so clearing the weight leaves the previously
            // stored weight and cache as they were.
            event.weight?.let {
                userInfoRepository.saveWeight(it)
                userInfoRepository.saveWeightMeasurementDate(date)
                cacheRepository.updateLastEnteredWeight(it)
            }
        }
    }

    /**
     * Stores the given event unchanged under currentDate, whatever date it carries, with no
     * merging and no weight updates.
     */
    fun save(notesEvent: NotesEvent) {
        currentDate.value?.let { date -> notesEventRepository.save(date, notesEvent) }
    }

    @Suppress("LongParameterList")
    fun save(
        flow: Int? = null,
        discharge: Int? = null,
        symptoms: List<Int>? = null,
        moods: List<Int>? = null,
        temperatureData: Pair<Double, Boolean>? = null
    ) {
        // The Boolean marks Celsius, so (value, false) is converted from Fahrenheit before saving.
        val temperature = temperatureData?.let {
            if (it.second) it.first else fahrenheitToCelsius(it.first)
        }
        // Each argument left null keeps the stored value, so this overload can set flow,
        // discharge, symptoms, moods and temperature but never clear them.
        currentDate.value?.let { date ->
            val event = NotesEvent(
                date,
                flow = flow ?: currentNotesEvent?.flow,
                discharge = discharge ?: currentNotesEvent?.discharge,
                symptoms = symptoms ?: currentNotesEvent?.symptoms,
                moods = moods ?: currentNotesEvent?.moods,
                sex = currentNotesEvent?.sex,
                contraception = currentNotesEvent?.contraception,
                medication = currentNotesEvent?.medication,
                supplements = currentNotesEvent?.supplements,
                badHabits = currentNotesEvent?.badHabits,
                goodHabits = currentNotesEvent?.goodHabits,
                note = currentNotesEvent?.note,
                temperature = temperature ?: currentNotesEvent?.temperature,
                weight = currentNotesEvent?.weight,
                itemLevels = currentNotesEvent?.itemLevels
            )
            notesEventRepository.save(date, event)
            // Weight here is always the stored one, so this only re-caches it; the user info
            // weight is not touched.
            event.weight?.let { cacheRepository.updateLastEnteredWeight(it) }
        }
    }

    fun changeDate(date: LocalDate) {
        // postValue lets background threads call this; the value is applied later on the main
        // thread.
        currentDate.postValue(date)
    }

    fun onOrderUpdate(groupIds: List<SymptomGroupId>) {
        // getDataStateForDate appends any default group missing from this list, so a partial list
        // still shows every group.
        userInfoRepository.updateSymptomCategories(groupIds)
    }

    fun saveNote(note: String?) {
        // A null note is stored as null, while saveTemperature and saveWeight turn a missing note
        // into an empty string.
        save(note, currentNotesEvent?.weight, currentNotesEvent?.temperature)
    }

    fun saveSymptoms(symptoms: NotesEvent) {
        // Unlike the overload with defaults, every emoticon field and itemLevels come from the
        // argument as they are, so nulls there clear stored values. Note, temperature and weight
        // are kept from currentNotesEvent.
        currentDate.value?.let { date ->
            val event = NotesEvent(
                date,
                note = currentNotesEvent?.note,
                discharge = symptoms.discharge,
                flow = symptoms.flow,
                moods = symptoms.moods,
                sex = symptoms.sex,
                contraception = symptoms.contraception,
                medication = symptoms.medication,
                supplements = symptoms.supplements,
                badHabits = symptoms.badHabits,
                goodHabits = symptoms.goodHabits,
                temperature = currentNotesEvent?.temperature,
                weight = currentNotesEvent?.weight,
                itemLevels = symptoms.itemLevels,
                symptoms = symptoms.symptoms
            )
            notesEventRepository.save(date, event)
            event.weight?.let { cacheRepository.updateLastEnteredWeight(it) }
        }
    }

    fun saveTemperature(value: Double?, temperatureCelsius: Boolean) {
        // A null value clears the stored temperature, and a missing note becomes an empty string.
        save(
            currentNotesEvent?.note ?: "",
            currentNotesEvent?.weight,
            if (!temperatureCelsius) {
                value?.let { fahrenheitToCelsius(it) }
            } else {
                value
            }
        )
    }

    /**
     * Stored weight is in kilograms. Pounds are converted before saving; save keeps the kilograms
     * as the last entered weight.
     */
    fun saveWeight(value: Double?, massMetric: Boolean) {
        // A null value clears the weight without changing the stored user weight or cache.
        save(
            currentNotesEvent?.note ?: "",
            if (massMetric) value else value?.let { poundsToKilograms(it) },
            currentNotesEvent?.temperature
        )
    }

    fun setMassAsMetric(value: Boolean) {
        userInfoRepository.setMassAsMetric(value)
    }

    /**
     * Each change in any of the six sources emits a new DataState, and each emission also resets
     * currentNotesEvent to this date's entry. If this is observed for several dates, the last one
     * computed decides what the save methods merge.
     */
    internal fun getDataStateForDate(date: LocalDate): LiveData<DataState?> {
        return combineLatestNullable(
                notesEventRepository.getAll(),
                userInfoRepository.getSymptomCategories(),
                cacheRepository.lastEnteredWeight(),
                userInfoRepository.getMeasurementUnits(),
                periodRepository.getAll(),
                pregnancies
            ) { notesEvents, _order, weight, unit, periods, pregnancies ->
                // Ten most often logged emoticons from one to four months before the date
                val lastFourMonthsEvents = (notesEvents ?: listOf())
                    .filter { it.date.isAfter(date.minusMonths(4)) && it.date.isBefore(date.minusMonths(1)) }
                    .map { it.toLogSelection() }
                    .flatMapTo(mutableListOf()) { it.toNoteEmoticons() }
                    .groupingBy { it }
                    .eachCount()
                    .toList()
                    .sortedByDescending { (_, value) -> value }
                    .take(10)
                    .toMap()
                    .keys
                    .toList()

                // Keyed by start date in ascending order; if two periods share a start date, the
                // later one's end date wins.
                val segments =
                    (periods ?: listOf()).map { it.startedOn to it.endedOn }.toMap(java.util.TreeMap())

                // Stays null when the day has no entry, so the next save merges nothing from
                // earlier data.
                currentNotesEvent = notesEvents?.firstOrNull { it.date == date }

                // Picks the first active pregnancy in list order that began on or before the date.
                val activePregnancy = pregnancies?.firstOrNull { it.isActive && it.startDate <= date }

                // Only one of FLOW and DISCHARGE is built, depending on whether the date falls in
                // a period; the other id in the order then has no group and is skipped.
                val groups = listOf(
                    if (isDateInPeriodSegment(date, segments)) {
                        FLOW
                    } else {
                        DISCHARGE
                    },
                    MOODS,
                    SYMPTOMS,
                    SEX,
                    CONTRACEPTION,
                    MEDICATION,
                    SUPPLEMENTS,
                    GOOD_HABITS,
                    BAD_HABITS
                ).toMutableList().apply {
                    // Added only when the one-to-four-month window had entries; its position is
                    // reset later by the sorted order. Both window bounds are strict, so entries
                    // exactly one or four months back are left out, and equal counts keep their
                    // first-seen order.
                    if (lastFourMonthsEvents.isNotEmpty()) {
                        add(
                            0,
                            NoteEmoticonGroup(
                                FrequentlyAddedItem,
                                com.fenrolor.pdcore.R.string.pd_core_frequently_added,
                                lastFourMonthsEvents
                            )
                        )
                    }
                }

                // Saved order first, followed by any default groups it does not contain
                val order = _order?.takeIf { it.isNotEmpty() }?.let {
                    // Example: saved [MoodItem, FlowItem] gives MoodItem, FlowItem, then
                    // FrequentlyAddedItem, DischargeItem, SymptomItem and the remaining defaults
                    // in their default order. A null or empty saved order uses the defaults alone.
                    it + defaultGroupOrder.filter { itemId ->
                        itemId !in it
                    }
                } ?: defaultGroupOrder

                val groupsMap = groups.associateBy { it.id }

                // Ids with no group are skipped, and groups whose id is not in the order are
                // dropped.
                val sortedGroups = order.mapNotNull { groupsMap[it] }

                // Missing units default to pounds and Fahrenheit. dayOfCycle uses the latest
                // period starting on or before the date: one that started three days before gives
                // 3 + 1 = 4, and with no such period it is null.
                DataState(
                    date,
                    currentNotesEvent?.note ?: "",
                    currentNotesEvent.toLogSelection(),
                    currentNotesEvent?.weight,
                    currentNotesEvent?.temperature,
                    massMetric = unit?.massMetric ?: false,
                    temperatureCelsius = unit?.temperatureCelsius ?: false,
                    lastEnteredWeight = weight,
                    isDateInPeriodSegment = isDateInPeriodSegment(date, segments),
                    // The day's cycle counts from its period's first day, day 1 (as home counts).
                    dayOfCycle = periods?.filter { it.startedOn <= date }?.maxByOrNull { it.startedOn }
                        ?.let { Days.daysBetween(it.startedOn, date).days + 1 },
                    pregnancyStartDate = activePregnancy?.startDate,
                    groups = sortedGroups
                )
            }
    }
}
