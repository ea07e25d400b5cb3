/*
 * Backs a full calendar screen. It exposes migration state, an editMode flag, and dataState, which
 * CalendarStateBuilder builds from the reproductive health data and the user's settings. Entering
 * or leaving edit mode sets the flag and then calls replayLatest on the health data. saveInitial
 * and savePeriods write through coroutines in viewModelScope, and savePeriods diffs the edited
 * periods against those in the current CalendarDataState.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.utils.replayLatest
import com.fenrolor.pdcore.utils.toMutableLiveData
import java.util.TreeMap
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class FullCalendarViewModel(
    centralDataSource: CentralDataSource,
    userInfoRepository: UserInfoRepository,
    migrationRepository: MigrationRepository,

    internal val periodRepository: PeriodRepository,
    internal val cacheRepository: CacheRepository
) : ViewModel() {

    internal val editMode = MutableLiveData(false)
    val migrationState = migrationRepository.checkVersionAndMigrate(viewModelScope)
    internal val reproductiveHealthData = centralDataSource.getData().toMutableLiveData()
    val dataState = combineLatest(reproductiveHealthData,
        userInfoRepository.getReproductiveHeathSettings(),
        CalendarStateBuilder(this))

    /**
     * Cancel edit states
     */
    fun cancelEditing() {
        editMode.value = false
        reproductiveHealthData.replayLatest()
    }

    /**
     * Turns edit mode on
     */
    fun editPeriods() {
        editMode.value = true
        reproductiveHealthData.replayLatest()
    }

    /**
     * Saves an initial period from [start] to [end], with the current date [today].
     * Calls [onSaved] callback when the saving is complete.
     */
    fun saveInitial(start: LocalDate,
                    end: LocalDate?,
                    today: LocalDate,
                    onSaved: () -> Unit) {
        viewModelScope.launch {
            // onSaved is attached with invokeOnCompletion, so it fires when the job ends, whether
            // the save finished, threw or was cancelled.
            PeriodRangeSaveLambda(this@FullCalendarViewModel, start, end, today)(this)
        }.invokeOnCompletion { onSaved() }
    }

    /**
     * Save periods from [newPeriodsMap]. [today] date indicates the current day of the user.
     * Returns true if the periods differ from the saved ones.
     */
    fun savePeriods(newPeriodsMap: TreeMap<LocalDate, LocalDate>, today: LocalDate): Boolean {
        val oldPeriods = mutableListOf<Period>()
        // Edit mode is cleared before any check, so calls that return false also leave edit mode.
        editMode.value = false
        val dataState = dataState.value
        if (dataState != null && dataState is CalendarDataState) {
            // A missing periods map returns false before anything is compared or launched.
            dataState.periods?.let { oldPeriodsMap ->
                for ((start, end) in oldPeriodsMap) {
                    oldPeriods.add(Period(start, end))
                }
            } ?: return false

            val newPeriods = mutableListOf<Period>()
            for ((start, end) in newPeriodsMap) {
                newPeriods.add(Period(start, end))
            }

            // old keeps the saved periods absent from the edit, and update keeps the edited
            // periods absent from the saved ones, matched by Period equality. For example, saved
            // [A, B] and edited [A, C] give old [B] and update [C].
            val old = oldPeriods.toMutableList()
            old.removeAll(newPeriods)
            var update: MutableList<Period>? = newPeriods.toMutableList()
            update?.removeAll(oldPeriods)
            // update becomes null only when both differences are empty, so null means nothing
            // changed. Removals alone still leave a non-null, empty update.
            update = if (old.isNotEmpty() || update!!.isNotEmpty()) update else null

            // A change made with a single saved period, or with more than two periods, completes the calendar tutorial
            if (null != update && oldPeriods.size == 1 && (newPeriods.size == 1 || newPeriods.size == 2) ||
                null != update && newPeriods.size > 2
            ) {
                setCalendarTutorialAsCompleted()
            }

            viewModelScope.launch {
                // The write runs asynchronously, so savePeriods returns before updatePeriods
                // finishes. An unchanged edit still launches it, with false and an empty list.
                updatePeriods(update != null, old, update.orEmpty(), today)
            }

            return update != null
        }
        return false
    }

    fun setCalendarTutorialAsCompleted() {
        cacheRepository.setCalendarTutorialCompleted()
    }
}
