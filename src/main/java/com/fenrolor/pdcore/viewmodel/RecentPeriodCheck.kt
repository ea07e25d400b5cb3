package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.LocalDate

internal class RecentPeriodCheck(private val result: MutableLiveData<Boolean>) : (Period) -> Unit {

    override fun invoke(latestPeriod: Period) {
        val today = LocalDate.now()

        // True when the latest period ended (or, if still ongoing, started) within the last 30 days
        result.postValue(today.minusDays(30).run {
            // isBefore is strict: a period that ended exactly 30 days ago gives false, and one
            // that ended 29 days ago gives true.
            when (latestPeriod.endedOn) {
                null -> isBefore(latestPeriod.startedOn)
                else -> isBefore(latestPeriod.endedOn)
            }
        })
    }
}
