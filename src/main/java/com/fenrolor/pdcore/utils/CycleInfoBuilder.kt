/*
 * Builds a dated timeline of Info entries from periods, period predictions, fertile windows,
 * ovulation days and pregnancies. createInfo fills one shared mutable list of InfoBuilder objects
 * step by step: pregnancies, then cycles for periods outside any pregnancy, gaps after
 * pregnancies, predicted cycles, cycle ends, fertile data and finally NO_DATA gaps. Each builder
 * is then converted by its type. The order matters because later steps read the start, end and
 * list neighbour set by earlier ones, and several steps re-sort the list by start.
 */
package com.fenrolor.pdcore.utils

import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.NavigableMap
import java.util.TreeMap

fun createInfo(
    periods: TreeMap<LocalDate, LocalDate?>,
    periodPredictions: NavigableMap<LocalDate, LocalDate>,
    fertileDays: TreeMap<LocalDate, LocalDate>,
    ovulationDays: List<LocalDate>,
    pastPregnancies: TreeMap<LocalDate, LocalDate>,
    ongoingPregnancy: Pair<LocalDate, LocalDate>?,
    maxCycleLength: Int,
    usualPeriodLength: Int,
    today: LocalDate,
): List<Info> {
    val infoBuilders = mutableListOf<InfoBuilder>()

    infoBuilders.createPregnancies(pastPregnancies, ongoingPregnancy)
    // The ongoing pregnancy builder, found by its start, gets its end reset to the passed today
    // instead of the clock date set in createPregnancies.
    ongoingPregnancy?.let { (ongoingStart, _) ->
        infoBuilders.lastOrNull { it.type == InfoType.PREGNANCY && it.start == ongoingStart }?.end = today
    }

    // Drops any period whose start or end falls inside a pregnancy range, both ends inclusive; the
    // ongoing pregnancy counts up to its due date. Example: with a pregnancy from Jan 1 to Sep 30,
    // a period starting Mar 3 is removed.
    val realPeriods = periods.filter { (s, e) ->
        val pregnancies = if (ongoingPregnancy == null)
            pastPregnancies
        else
            pastPregnancies + ongoingPregnancy
        if (pregnancies.isEmpty()) {
            true
        } else {
            pregnancies.none { (ps, pe) ->
                val isStartPartOf = s in ps..pe
                val isEndPartOf = e != null && e in ps..pe
                isStartPartOf || isEndPartOf
            }
        }
    }

    infoBuilders.createCycles(realPeriods)

    infoBuilders.createPostPartums(today, realPeriods, ongoingPregnancy)

    infoBuilders.addPredictions(periodPredictions)

    infoBuilders.populateCyclesWithCycleEnd(maxCycleLength, today)

    infoBuilders.populateCyclesWithFertileInfo(fertileDays, ovulationDays)

    // Needs every builder's end set, since createNoDatas dereferences end with !!.
    infoBuilders.createNoDatas(today)

    // The when covers every InfoType, and both cycle kinds use the same builder method.
    return infoBuilders.map { builder ->
        when (builder.type) {
            InfoType.CYCLE,
            InfoType.CYCLE_PREDICTION -> builder.buildCycleInfo(usualPeriodLength)
            InfoType.PREGNANCY -> builder.buildPregnancy()
            InfoType.POST_PARTUM -> builder.buildPostPartum()
            InfoType.NO_DATA -> builder.buildNoData()
        }
    }
}

private fun MutableList<InfoBuilder>.addPredictions(periodPredictions: NavigableMap<LocalDate, LocalDate>) {
    // Skips a prediction whose start equals the latest start in the list so far, earlier
    // predictions included, and any null end; each prediction is appended unsorted, with its
    // overall end set later.
    for ((start, end) in periodPredictions) {
        val lastInfo = maxByOrNull { it.start }

        if (start == lastInfo?.start || end == null) continue

        val prediction = InfoBuilder(InfoType.CYCLE_PREDICTION).apply {
            this.prediction = true
            this.start = start
            this.periodEnd = end
        }

        add(prediction)
    }
}

private fun MutableList<InfoBuilder>.createNoDatas(today: LocalDate) {
    // Fills the gap from the day after each entry's end to the day before the next entry's start,
    // or up to today for the last one. Example: an entry ending Mar 10 followed by one starting
    // Mar 15 gives NO_DATA from Mar 11 to Mar 14, while a next start of Mar 11 gives 11 > 10 and
    // no entry.
    val finalInfos = mapIndexed { index, infoBuilder ->
        val next = getOrNull(index + 1)
        val start = infoBuilder.end!!.plusDays(1)
        val end = next?.start?.minusDays(1) ?: today

        if (start > end) {
            return@mapIndexed null
        } else {
            InfoBuilder(InfoType.NO_DATA).apply {
                this.start = start
                this.end = end
            }
        }
    }.filterNotNull()

    addAll(finalInfos)

    if (size > 1) {
        sortBy { it.start }
    }
}

private fun MutableList<InfoBuilder>.createPostPartums(
    today: LocalDate,
    periods: Map<LocalDate, LocalDate?>,
    ongoingPregnancy: Pair<LocalDate, LocalDate>?,
) {
    // For each pregnancy, the gap runs from the day after it ends to the day before the next entry
    // starts; appended entries are sorted back in afterwards.
    val finalInfos = mapIndexed { index, infoBuilder ->
        when (infoBuilder.type) {
            InfoType.PREGNANCY -> {
                val afterPregnancy = getOrNull(index + 1)
                // check if some period exists after a pregnancy
                val start = infoBuilder.end!!.plusDays(1)
                val end = afterPregnancy?.start?.minusDays(1)

                // The ongoing pregnancy ends today, so its start is tomorrow and it is skipped
                // here; a gap of a single day (start equal to end) is skipped too.
                if (start > today || end != null && start >= end) {
                    return@mapIndexed null
                }

                when {
                    end == null -> {
                        // With nothing after it, a post-partum is made only for a pregnancy that
                        // ended before today; it ends at the first open period from its start,
                        // else the ongoing due date, else today.
                        if (infoBuilder.end!!.isBefore(today)) {
                            // start of the first period that has no end yet
                            val someNextPeriodEnd = periods.entries.firstOrNull { (periodStart, end) ->
                                end == null && periodStart >= start
                            }?.key

                            InfoBuilder(InfoType.POST_PARTUM).apply {
                                this.start = start
                                this.end = someNextPeriodEnd ?: ongoingPregnancy?.second ?: today
                            }
                        } else null
                    }
                    // Between two pregnancies the gap is recorded as NO_DATA; before a cycle it is
                    // post-partum, for example Jul 1 to Jul 31 when a pregnancy ends Jun 30 and
                    // the next cycle starts Aug 1.
                    afterPregnancy?.type == InfoType.PREGNANCY -> {
                        InfoBuilder(InfoType.NO_DATA).apply {
                            this.start = start
                            this.end = end
                        }
                    }
                    afterPregnancy?.type == InfoType.CYCLE -> {
                        InfoBuilder(InfoType.POST_PARTUM).apply {
                            this.start = start
                            this.end = end
                        }
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> null
        }
    }.filterNotNull()

    addAll(finalInfos)

    if (size > 1) {
        sortBy { it.start }
    }
}

private fun isOverlapping(
    periodStart: LocalDate?,
    periodEnd: LocalDate?,
    pregnancyStart: LocalDate?,
    pregnancyEnd: LocalDate?,
) {
    periodStart == pregnancyStart && periodEnd == pregnancyEnd
}

private fun MutableList<InfoBuilder>.createPregnancies(
    pastPregnancies: TreeMap<LocalDate, LocalDate>,
    ongoingPregnancy: Pair<LocalDate, LocalDate>?,
) {
    val finalInfos = pastPregnancies.map { (start, end) ->
        InfoBuilder(InfoType.PREGNANCY).apply {
            this.start = start
            // The map's end value is treated as exclusive, so the stored end is the day before.
            this.end = end.minusDays(1)
        }
    }

    addAll(finalInfos)

    // The ongoing pregnancy ends on the clock date for now and keeps its due date separately.
    val ongoingInfo = ongoingPregnancy?.run {
        InfoBuilder(InfoType.PREGNANCY).apply {
            this.start = first
            this.end = LocalDate.now()
            this.currentPregnancyDueDate = second
        }
    }

    if (ongoingInfo != null) {
        add(ongoingInfo)
    }

    if (size > 1) {
        sortBy { it.start }
    }
}

private fun MutableList<InfoBuilder>.createCycles(periods: Map<LocalDate, LocalDate?>) {
    val finalInfos = periods.map { (start, end) ->
        InfoBuilder(InfoType.CYCLE).apply {
            this.start = start
            this.periodEnd = end
        }
    }

    addAll(finalInfos)

    if (size > 1) {
        sortBy { it.start }
    }
}

private fun MutableList<InfoBuilder>.populateCyclesWithCycleEnd(
    maxCycleLength: Int,
    today: LocalDate,
) {
    forEachIndexed { index, info: InfoBuilder ->
        when (info.type) {
            InfoType.CYCLE,
            InfoType.CYCLE_PREDICTION -> {
                val next = getOrNull(index + 1)

                val end = next?.run {
                    start.minusDays(1)
                } ?: today

                // A cycle ends the day before the next entry starts, or today if last, capped at
                // start plus maxCycleLength. Example: start Jan 1, next start Mar 1, max 35 gives
                // 58 days > 35, so the end is Feb 5.
                info.end = if (Days.daysBetween(info.start, end).days > maxCycleLength) {
                    info.start.plusDays(maxCycleLength)
                } else {
                    end
                }
            }
            else -> {
                // no need to handle end
            }
        }
    }
}

private fun MutableList<InfoBuilder>.populateCyclesWithFertileInfo(
    fertileDays: TreeMap<LocalDate, LocalDate>,
    ovulationDays: List<LocalDate>,
) {
    val cycles = filter { it.type == InfoType.CYCLE || it.type == InfoType.CYCLE_PREDICTION }

    // Takes the first fertile window starting on or after the cycle start, and drops it if it ends
    // after the cycle end. The window is attached only when an ovulation day lies inside it; the
    // first match in list order wins.
    cycles.forEach { info ->
        val (fertileStart, fertileEnd) = fertileDays.ceilingEntry(info.start) ?: return@forEach

        if (fertileStart == null || fertileEnd == null || fertileEnd > info.end) {
            return@forEach
        }

        val ovulation = ovulationDays.firstOrNull { day ->
            day in fertileStart..fertileEnd
        }

        ovulation?.let {
            info.fertileInfo = FertileInfo(
                fertileStart = fertileStart,
                fertileEnd = fertileEnd,
                ovulationDay = ovulation,
            )
        }
    }
}
