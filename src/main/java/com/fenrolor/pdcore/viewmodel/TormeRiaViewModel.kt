/*
 * Maps the central data source's reproductive-health data and the cache's time without data into a
 * TormeRiaDataState stream, then derives special cycle-phase events from that state and the user
 * profile. The detect methods each test whether today lies in one phase of a given cycle and, when
 * it does, store that cycle's end in the cache. A later check on a cycle whose end is not after
 * the stored end then returns false. Period edits run as coroutines in viewModelScope, and the
 * top-level toDataState sorts cycle info into past, current and future.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.utils.Info
import com.fenrolor.pdcore.utils.combineLatest
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import java.util.TreeMap

open class TormeRiaViewModel(
    private val centralDataSource: CentralDataSource,
    settingsRepository: SettingsRepository,
    userProfileRepository: UserProfileRepository,
    internal val periodRepository: PeriodRepository,
    private val userInfoRepository: UserInfoRepository,
    private val cacheRepository: CacheRepository
) : ViewModel() {

    /**
     * This date is captured once at construction, so every detect check and mapper reading it
     * compares against this date, not the live clock.
     */
    internal val today: LocalDate = LocalDate.now()
    private val reproductiveHealthData = centralDataSource.getData()
    val dataState = combineLatest(
        reproductiveHealthData,
        cacheRepository.timeSinceNoData(),
        TormeRiaStateMapper(this)
    )
    /**
     * This is built on dataState rather than the raw data, so events are derived from the already
     * mapped state.
     */
    val specialCyclePhaseEvent = combineLatest(dataState, userProfileRepository.getUserProfile(),
        SpecialCycleEventMapper(this))

    fun addFirstPeriod(start: LocalDate, end: LocalDate?): Boolean {

        val periodsSource = centralDataSource.periodsSource

        // Only allowed once the periods are loaded and none exist yet
        if (periodsSource.value != null && periodsSource.value.isNullOrEmpty()) {
            viewModelScope.launch {
                addPeriodRange(start, end)
            }
            // True only means the insertion coroutine was started; addPeriodRange has not run yet
            // when this returns.
            return true
        }
        return false
    }

    fun removePeriod(start: LocalDate) {
        // The first loaded period starting on exactly this date is used; with no match, or periods
        // not yet loaded, nothing is launched.
        val period = centralDataSource.periodsSource.value?.firstOrNull { it.startedOn == start } ?: return
        viewModelScope.launch {
            deletePeriod(period)
        }
    }

    fun saveLengths(periodLength: Int, cycleLength: Int) {
        userInfoRepository.updateUserInfoReproductiveHealthCycleLength(cycleLength)
        userInfoRepository.updateUserInfoReproductiveHealthPeriodLength(periodLength)
    }

    internal fun detectPeriodEvent(cycle: Info.Cycle): Boolean {
        val cycleLastPeriodDetected = cacheRepository.lastCycleEndWithPeriodEvent()
        val cycleStart = cycle.cycleStart
        val cycleEnd = cycle.periodEnd

        // A stored end equal to or later than this cycle's end means the event was already
        // recorded, so the window is not checked again.
        if (cycleLastPeriodDetected != null && cycleLastPeriodDetected >= cycle.cycleEnd) return false
        // The window runs from cycle start to period end inclusive; for example, a start of Mar 1,
        // a period end of Mar 5 and a today of Mar 3 gives true and records the cycle end.
        return (today >= cycleStart && today <= cycleEnd)
            .also { if (it) cacheRepository.updatePeriodEventHandled(cycle.cycleEnd) }
    }

    internal fun detectPmsEvent(cycle: Info.Cycle): Boolean {
        val cycleLastPmsDetected = cacheRepository.lastCycleEndWithPmsEvent()
        // The PMS window is eight days inclusive; a cycle end of Mar 28 gives Mar 21 to Mar 28.
        val pmsStart = cycle.cycleEnd.minusDays(7)
        val pmsEnd = cycle.cycleEnd

        if (cycleLastPmsDetected != null && cycleLastPmsDetected >= cycle.cycleEnd) return false
        return (today in pmsStart..pmsEnd)
            .also { if (it) cacheRepository.updatePmsEventHandled(cycle.cycleEnd) }
    }

    internal fun detectFollicularEvent(cycle: Info.Cycle): Boolean {
        val cycleLastFollicularHandled = cacheRepository.lastCycleEndWithFollicularEvent()
        // Without fertile info there is no follicular event. For a period end of Mar 5 and a
        // fertile start of Mar 10, the window is Mar 6 to Mar 9. If the fertile start is the day
        // after the period end, the range is empty and the result is false.
        val follicularEnd = cycle.fertileInfo?.fertileStart?.minusDays(1) ?: return false
        val follicularStart = cycle.periodEnd.plusDays(1)

        if (cycleLastFollicularHandled != null && cycleLastFollicularHandled >= cycle.cycleEnd) return false
        return (today in follicularStart..follicularEnd)
            .also { if (it) cacheRepository.updateFollicularEventHandled(cycle.cycleEnd) }
    }

    internal fun detectFertileEvent(cycle: Info.Cycle): Boolean {
        val cycleLastFertileDetected = cacheRepository.lastCycleEndWithFertileEvent()
        val fertileStart = cycle.fertileInfo?.fertileStart ?: return false
        val fertileEnd = cycle.fertileInfo.fertileEnd

        if (cycleLastFertileDetected != null && cycleLastFertileDetected >= cycle.cycleEnd) return false
        return (today in fertileStart..fertileEnd)
            .also { if (it) cacheRepository.updateFertileEventHandled(cycle.cycleEnd) }
    }

    internal fun detectLutealEvent(cycle: Info.Cycle): Boolean {
        val cycleLastLutealHandled = cacheRepository.lastCycleEndWithLutealEvent()
        val lutealEnd = cycle.end
        // The luteal phase starts the day after the fertile window, or the day after the period
        // when fertile info is absent. It ends at cycle.end, while the handled check compares
        // against cycle.cycleEnd.
        val lutealStart = cycle.fertileInfo?.fertileEnd?.plusDays(1) ?: cycle.periodEnd.plusDays(1)

        if (cycleLastLutealHandled != null && cycleLastLutealHandled >= cycle.cycleEnd) return false
        return (today in lutealStart..lutealEnd)
            .also { if (it) cacheRepository.updateLutealEventHandled(cycle.cycleEnd) }
    }

    companion object {
        const val NO_DATA_THRESHOLD = 20
        const val UI_FUTURE_PERIOD_COUNT = 10
    }
}

/**
 * Returns NoCycles for empty input or when no current entry can be chosen; otherwise it returns
 * Cycles with future and past each sorted newest first.
 */
fun toDataState(
    hasOngoingPregnancy: Boolean,
    usualCycleLength: Int,
    cycleInfo: List<Info>,
    today: LocalDate,
    daysSinceNoData: Int,
    averageCycleLength: Int?,
    averagePeriodLength: Int?,
    periods: TreeMap<LocalDate, LocalDate>,
    showFertileDays: Boolean
): TormeRiaDataState {
    if (cycleInfo.isEmpty()) {
        return TormeRiaDataState.NoCycles(hasOngoingPregnancy, daysSinceNoData)
    }

    val past = mutableListOf<Info>()
    val future = mutableListOf<Info>()
    var current: Info? = null

    // Current starts as the non-predicted entry with the latest start; with equal starts the
    // earlier one in the list is kept, because the comparison is strict.
    val cyclesWithoutForecasted = cycleInfo.filterNot { it is Info.Cycle && it.prediction }
    cyclesWithoutForecasted.forEach { info ->
        if (current == null || current!!.start < info.start) {
            current = info
        }
    }

    // Any entry equal to current is left out, and the rest are classified against today in order
    // of start date.
    cycleInfo.filterNot { it == current }.sortedBy { it.start }.forEach { info ->
        when {
            // Current can only be null here if every entry is a predicted cycle; the
            // earliest-starting one containing today then becomes current.
            today <= info.end && today >= info.start && current == null -> {
                current = info
            }
            today <= info.end && today >= info.start && current != null -> {
                future.add(info)
            }
            today < info.start -> {
                future.add(info)
            }
            else -> {
                // The else branch only holds entries that ended before today.
                past.add(info)
            }
        }
    }

    // Current is still null only if every entry was predicted and none contained today, which
    // falls back to NoCycles.
    return current?.let { currentNonNull ->
        TormeRiaDataState.Cycles(
            hasOngoingPregnancy,
            usualCycleLength,
            future.sortedByDescending { it.start },
            currentNonNull,
            past.sortedByDescending { it.start },
            averageCycleLength,
            averagePeriodLength,
            periods.map { it.toPair() },
            showFertileDays
        )
    } ?: TormeRiaDataState.NoCycles(hasOngoingPregnancy, daysSinceNoData)
}
