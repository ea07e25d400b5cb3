package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.utils.Info
import org.joda.time.LocalDate
import java.util.TreeMap

fun toDataState(
    isOngoingPregnancy: Boolean,
    usualCycleLength: Int,
    cycles: List<Info>,
    today: LocalDate,
    daysWithoutData: Int,
    averageCycleLength: Int?,
    averagePeriodLength: Int?,
    periods: TreeMap<LocalDate, LocalDate>,
    withFertility: Boolean
): TormeRiaDataState {
    if (cycles.isEmpty()) {
        return TormeRiaDataState.NoCycles(isOngoingPregnancy, daysWithoutData)
    }

    val past = mutableListOf<Info>()
    val future = mutableListOf<Info>()
    var current: Info? = null

    // Predicted cycles are never picked here. Of the rest, the entry with the latest start wins,
    // even if it lies after today. On equal starts, the first one listed is kept.
    val cyclesWithoutForecasted = cycles.filterNot { it is Info.Cycle && it.prediction }
    cyclesWithoutForecasted.forEach { info ->
        if (current == null || current!!.start < info.start) {
            current = info
        }
    }

    cycles.filterNot { it == current }.sortedBy { it.start }.forEach { info ->
        when {
            // This is reached only when every cycle is predicted. In that case, the first cycle by
            // start date that spans today becomes current.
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
                past.add(info)
            }
        }
    }

    // current is null only when all cycles are predicted and none spans today. Past and future are
    // both listed newest first.
    return current?.let { currentNonNull ->
        TormeRiaDataState.Cycles(
            isOngoingPregnancy,
            usualCycleLength,
            future.sortedByDescending { it.start },
            currentNonNull,
            past.sortedByDescending { it.start },
            averageCycleLength,
            averagePeriodLength,
            periods.map { it.toPair() },
            withFertility
        )
    } ?: TormeRiaDataState.NoCycles(isOngoingPregnancy, 1)
}
