/*
 * Collects the dates and flags for one stretch of period data and builds the matching Info
 * variant. Callers set the public fields first and then call a build method. `start` must be
 * assigned before any build method runs. Every build method throws UnsupportedOperationException
 * when `end` is still null.
 */
package com.fenrolor.pdcore.utils

import org.joda.time.LocalDate

class InfoBuilder(val type: InfoType) {
    var prediction: Boolean = false
    var maxBarLengthInDays: Int = 30
    var periodEnd: LocalDate? = null
    var currentPregnancyDueDate: LocalDate? = null
    var fertileInfo: FertileInfo? = null
    lateinit var start: LocalDate
    var end: LocalDate? = null

    fun buildCycleInfo(usualPeriodLength: Int): Info.Cycle {
        if (periodEnd == null) {
            // The period end is inclusive, so a period length of 5 ends four days after start. The
            // default is written back to the field, so later calls reuse it.
            periodEnd = start.plusDays(usualPeriodLength - 1)
        }
        // This is never null at this point, because the branch above fills it in.
        val periodEnd = periodEnd ?: throw UnsupportedOperationException("Period should have been set by now!")
        val end = end ?: throw UnsupportedOperationException("Cycle end is not set!")
        return Info.Cycle(
            maxBarLengthInDays,
            prediction,
            periodEnd,
            fertileInfo,
            start,
            end
        )
    }

    fun buildNoData(): Info.NoData {
        val end = end ?: throw UnsupportedOperationException("Cycle end is not set!")
        return Info.NoData(start, end)
    }

    fun buildPostPartum(): Info.PostPartum {
        val end = end ?: throw UnsupportedOperationException("Cycle end is not set!")
        return Info.PostPartum(start, end)
    }

    fun buildPregnancy(): Info.Pregnancy {
        val end = end ?: throw UnsupportedOperationException("Cycle end is not set!")
        return Info.Pregnancy(start, end, currentPregnancyDueDate)
    }
}
