/*
 * Works out which cycle phase a calendar date falls in, turning logged periods, predicted periods,
 * past pregnancies, ovulation days and fertile windows into one CyclePhase value.
 * resolveCyclePhase tests cases in a fixed order and returns the first that matches: no data at
 * all, post-partum, too long since the last period, a logged period, a predicted period (late or
 * running), the ovulation day, a fertile window before or after ovulation, follicular, and finally
 * luteal through createLutheal. Each phase branch fetches action content and emoticon ids from the
 * resolveCommonSymptoms helpers. It passes those ids, together with the day's notes, to
 * shouldShowImprovePredictions. resolvePregnancyWeek separately turns a pregnancy into a week and
 * day count for one date.
 */
package com.fenrolor.pdcore.features.cyclephase

import android.content.res.Resources
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.features.segment.findSegment
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.calculateCycleAndPeriodLength
import com.fenrolor.pdcore.utils.lastCycleLength
import com.fenrolor.pdcore.utils.lastPeriodLength
import com.fenrolor.pdcore.utils.rangeTo
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.NavigableMap
import java.util.TreeMap

/**
 * Number of days, counted from the pregnancy date with that day as day 1, that give PostPartum;
 * from the next day on PostPartumLimbo is returned instead.
 */
const val POST_PARTUM_DURATION = 42

/**
 * Counts pregnancy weeks and days from startDate with 1-based numbering, so startDate itself is
 * week 1, day 1; daysTillDueDate counts from date to dueDate and turns negative once date is past
 * it.
 */
fun resolvePregnancyWeek(today: LocalDate, date: LocalDate, massMetric: Boolean, lengthMetric: Boolean, pregnancy: Pregnancy): CyclePhase.PregnancyWeek {
    val daysTillDueDate = Days.daysBetween(date, pregnancy.dueDate).days
    val allDaysOfPregnancy = Days.daysBetween(pregnancy.startDate, date)
    // Whole weeks plus one, e.g. 16 days after startDate gives 2 full weeks, so week 3.
    val weeksOfPregnancy = allDaysOfPregnancy.toStandardWeeks().weeks + 1
    // Day within that week, e.g. 16 % 7 = 2, plus one gives day 3 of week 3.
    val daysOfPregnancyWeek = (allDaysOfPregnancy.days % 7) +1
    // True only for dates not after today while the pregnancy is still active.
    val endOfPregnancy = date <= today && pregnancy.isActive
    return CyclePhase.PregnancyWeek(weeksOfPregnancy, daysTillDueDate, daysOfPregnancyWeek, massMetric, lengthMetric,  endOfPregnancy)
}

/**
 * Parameters: periods and periodPredictions map a start date to an end date; periodsAndPredictions
 * holds the starts of both. pastPregnancies is read through floorEntry(date).value. ovulationDays
 * is searched in list order. fertileDays maps a window start to its end. The first case that
 * matches wins, so the order of the checks below decides which phase a date gets.
 */
fun resolveCyclePhase(
    date: LocalDate,
    today: LocalDate,
    periods: NavigableMap<LocalDate, LocalDate>,
    periodPredictions: NavigableMap<LocalDate, LocalDate>,
    periodsAndPredictions: NavigableMap<LocalDate, LocalDate>,
    pastPregnancies: NavigableMap<LocalDate, LocalDate>,
    ovulationDays: List<LocalDate>,
    fertileDays: Map<LocalDate, LocalDate>,
    resources: Resources,
    hasSymptomsAndMoods: Boolean,
    daysWithoutData: Int,
    dataMeterValue: Double?,
    hasFenmeTixData: Boolean,
    notesEvent: NotesEvent? = null,
    temperatureDeviationList: List<Pair<Double, LocalDate>>? = null
): CyclePhase {
    // The period helpers take maps whose ends may be null; these maps always have their ends.
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    val periods = periods as NavigableMap<LocalDate, LocalDate?>
    // The casts change only the static type and keep the same map objects, so every later lookup
    // sees the caller's entries.
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    val periodPredictions = periodPredictions as NavigableMap<LocalDate, LocalDate?>
    // With neither periods, predictions nor pregnancies there is nothing to anchor a cycle, so the
    // caller's daysWithoutData is passed through; starting a period is offered only when date is
    // today.
    if (periodsAndPredictions.isEmpty() && pastPregnancies.isEmpty()) {
        return CyclePhase.NoData(daysWithoutData, startPeriodAllowed = date == today)
    } else {
        // The pair is read as (cycle length, period length), and those two values drive the
        // cut-off and default lengths below.
        val cycleAndPeriodLength = calculateCycleAndPeriodLength(periods)
        val lastCycleLength = cycleAndPeriodLength.first
        val lastPeriodLength = cycleAndPeriodLength.second

        // The value of the latest pregnancy entry keyed on or before date is used as the pregnancy
        // reference day; it is null when no entry lies at or before date.
        val pregnancyStart = pastPregnancies.floorEntry(date)?.value
        val periodBeforeDate = periods.floorEntry(date)
        if (pregnancyStart != null && pregnancyStart <= date) {
            // The latest logged period on or before date marks the end of the pregnancy: its end
            // date, or its start when the end is null.
            val pregnancyEnd = periodBeforeDate?.value ?: periods.floorEntry(date)?.key
            // The +1 makes the pregnancy day itself day 1.
            val daysSincePregnancyStart = Days.daysBetween(pregnancyStart, date).days + 1
            // Post-partum applies only when no logged period reaches the pregnancy day; a period
            // ending on or after it sends the date on to normal cycle resolution.
            if (pregnancyEnd == null || pregnancyEnd < pregnancyStart) {
                // E.g. a date 41 days after the pregnancy day gives 42, which is still PostPartum;
                // 42 days after gives 43, which is limbo.
                if (daysSincePregnancyStart <= POST_PARTUM_DURATION) {
                    return CyclePhase.PostPartum(daysSincePregnancyStart, startPeriodAllowed = date == today)
                } else {
                    // Unlike the other phases, limbo lets a period be started on any date up to
                    // today, not only on today.
                    return CyclePhase.PostPartumLimbo(daysSincePregnancyStart, startPeriodAllowed = date <=  today)
                }
            }
        }

        // No data once the date lies more than 20 days past the calculated cycle length
        val lastPeriodStart = periods.floorKey(date)
        // E.g. cycle length 28 and a last start 50 days before date: 50 + 1 = 51 > 48, so NoData.
        if (lastPeriodStart != null && Days.daysBetween(lastPeriodStart, date).days + 1 > lastCycleLength + 20) {
            // The count is the number of days past the cut-off; in the example above 51 - 48 = 3.
            return CyclePhase.NoData(Days.daysBetween(lastPeriodStart, date).days + 1 - (lastCycleLength + 20), startPeriodAllowed = date == today)
        } else {
            // Latest start, logged or predicted, on or before date; null when date precedes every
            // start.
            val lastPeriodPredictionStart = periodsAndPredictions.floorKey(date)
            // Searching from the next day makes this strictly later than date, so a period
            // starting on date is not its own next period.
            val nextPeriodPredictionStart = periodsAndPredictions.ceilingKey(date.plusDays(1))

            // First ovulation day, in list order, between the previous start (or date itself when
            // there is none) and the next start. It is null without a next start, and whether it
            // is null is the fertile flag that every branch passes on.
            val ovulationOfClosestPeriod: LocalDate? = nextPeriodPredictionStart?.let { periodStart ->
                ovulationDays.firstOrNull { it in (lastPeriodPredictionStart ?: date)..periodStart }
            }
            // Never negative, since the next start lies after date.
            val daysToNextPeriod: Int? = nextPeriodPredictionStart?.let { Days.daysBetween(date, it).days }
            // Negative when the chosen ovulation day lies before date.
            val daysToOvulationOfClosestPeriod: Int? = ovulationOfClosestPeriod?.let { Days.daysBetween(date, it).days }

            // A logged period covering date is returned as a (start, end) pair whose end may be
            // null, which the length calculation below handles.
            val period = findSegment(date, periods, today)
            if (period != null) {
                val (periodStart, periodEnd) = period
                // A closed period counts start to end inclusive. An open period counts up to today
                // but never less than the calculated period length; e.g. started 2 days before
                // today with a calculated length of 5, max(3, 5) gives 5.
                val lengthFromPeriodStartToEndOrToday = periodEnd?.let { end ->
                    Days.daysBetween(periodStart, end).days + 1
                } ?: maxOf(Days.daysBetween(periodStart, today).days + 1, lastPeriodLength)
                val daysSincePeriodStart = Days.daysBetween(periodStart, date).days + 1
                // The ids are computed once and used both for the emoticons and for the
                // improve-predictions check, so both agree on the same day of phase.
                val commonSymptomsContentIds =
                    resolveCommonSymptomsContentIdsForCyclePhase(CommonSymptomsType.PERIOD, fertile = ovulationOfClosestPeriod != null, dayOfPhase = daysSincePeriodStart)

                // Ending a period is offered only on today. previousCycleLength comes from
                // lastCycleLength for this date rather than from the calculated value. For future
                // dates isAllowed is true, which hides the improve-predictions hint.
                return CyclePhase.Period(
                    day = daysSincePeriodStart,
                    totalDaysInPeriod = lengthFromPeriodStartToEndOrToday,
                    endPeriodAllowed = date == today,
                    previousCycleLength = lastCycleLength(periods, date),
                    calculatedPeriodLength = lastPeriodLength,
                    daysToNextPeriod = daysToNextPeriod,
                    fertile = ovulationOfClosestPeriod != null,
                    daysToOvulation = if (ovulationOfClosestPeriod != null) daysToOvulationOfClosestPeriod else null,
                    actionContent = resolveCommonSymptomsContentForCyclePhase(
                        resources,
                        CommonSymptomsType.PERIOD,
                        fertile = ovulationOfClosestPeriod != null,
                        dayOfPhase = daysSincePeriodStart,
                        hasSymptomsAndMoods = hasSymptomsAndMoods
                    ),
                    actionContentEmoticonsIds = commonSymptomsContentIds,
                    temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                    showImprovePredictions = shouldShowImprovePredictions(
                        commonSymptomsContentIds,
                        notesEvent,
                        isPeriodPhase = true,
                        isAllowed = date.isAfter(today),
                    ),
                    dataMeterValue = dataMeterValue,
                    hasFenmeTixData = hasFenmeTixData
                )
            } else if (lastPeriodPredictionStart == null) {
                // Reached when no logged period covers date and no start lies on or before it;
                // Int.MIN_VALUE marks this case apart from the Int.MAX_VALUE case further down.
                return CyclePhase.NoData(Int.MIN_VALUE, startPeriodAllowed = date == today)
            } else {
                // Predicted period covering date, with a far-future third argument.
                val periodPrediction = findSegment(date, periodPredictions, today.plusYears(100))

                if (periodPrediction != null) {
                    // A logged period covering date, looked up again with date as the third
                    // argument; it is used both to rule out lateness and to choose the day count.
                    val periodOnDate = findSegment(date, periods, date)
                    // True when today falls inside the predicted period (or on or after its start
                    // when it has no end) and no logged period covers date; that case becomes
                    // PredictedPeriodLate.
                    val isPeriodPredictionFuture = today >= periodPrediction.first && (periodPrediction.second == null || today <= periodPrediction.second) && periodOnDate == null
                    // No +1 here, so daysLate is 0 on the predicted start day itself.
                    val daysSinceLastPeriodPredictionStart = Days.daysBetween(periodPrediction.first, date).days
                    // Day number since the latest logged start on or before date; null when
                    // nothing was logged before date.
                    val daysSinceLastPeriodStart = periods.floorEntry(date)?.let { entry ->
                        Days.daysBetween(entry.key, date).days + 1
                    }
                    return if (isPeriodPredictionFuture) {
                        val commonSymptomsContentIds = resolveCommonSymptomsContentIdsForCyclePhase(
                            CommonSymptomsType.PERIOD_LATE,
                            ovulationOfClosestPeriod != null,
                            daysSinceLastPeriodPredictionStart
                        )
                        // Late phase. The cycle length reported is the calculated one, not the
                        // per-date lastCycleLength used in the Period results.
                        CyclePhase.PredictedPeriodLate(
                            daysLate = daysSinceLastPeriodPredictionStart,
                            day = daysSinceLastPeriodStart,
                            startPeriodAllowed = today == date,
                            calculatedCycleLength = lastCycleLength,
                            fertile = ovulationOfClosestPeriod != null,
                            actionContent = if (daysSinceLastPeriodPredictionStart > 10) {
                                // After more than 10 days late a fixed reasons text replaces the
                                // symptom content, while the emoticon ids still come from
                                // PERIOD_LATE.
                                resources.getString(R.string.pd_core_common_reasons_for_period_late)
                            } else {
                                resolveCommonSymptomsContentForCyclePhase(
                                    resources,
                                    CommonSymptomsType.PERIOD_LATE,
                                    fertile = ovulationOfClosestPeriod != null,
                                    dayOfPhase = daysSinceLastPeriodPredictionStart,
                                    hasSymptomsAndMoods = hasSymptomsAndMoods
                                )
                            },
                            actionContentEmoticonsIds = commonSymptomsContentIds,
                            temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                            showImprovePredictions = shouldShowImprovePredictions(
                                commonSymptomsContentIds,
                                notesEvent,
                                isPeriodPhase = false,
                                isAllowed = date.isAfter(today)
                            ),
                            dataMeterValue = dataMeterValue,
                            hasFenmeTixData = hasFenmeTixData
                        )
                    } else {
                        // Counted from the predicted start, unless a logged period covers date and
                        // the prediction has no end; then it is counted from the logged start.
                        // E.g. predicted start 3 days ago with no logged period gives 4.
                        val daysSincePeriodStart = if (periodOnDate == null || periodPrediction.second != null) daysSinceLastPeriodPredictionStart + 1 else Days.daysBetween(periodOnDate.first, date).days + 1
                        // A closed prediction uses its own inclusive length; an open one takes the
                        // largest of days since the predicted start, lastCycleLength and the day
                        // count. The list always has three elements, so maxOrNull never returns
                        // null here.
                        val periodLength = periodPrediction.second?.let { predictedPeriodEnd ->
                            Days.daysBetween(periodPrediction.first, predictedPeriodEnd).days + 1
                        } ?: listOf(Days.daysBetween(periodPrediction.first, date).days + 1, lastCycleLength, daysSincePeriodStart).maxOrNull()!!
                        val commonSymptomsContentIds = resolveCommonSymptomsContentIdsForCyclePhase(CommonSymptomsType.PERIOD, ovulationOfClosestPeriod != null, daysSincePeriodStart)

                        // A predicted period cannot be ended from here, so endPeriodAllowed stays
                        // false.
                        CyclePhase.Period(
                            day = daysSincePeriodStart,
                            totalDaysInPeriod = periodLength,
                            endPeriodAllowed = false,
                            previousCycleLength = lastCycleLength(periods, date),
                            calculatedPeriodLength = lastPeriodLength,
                            daysToNextPeriod = nextPeriodPredictionStart?.let { Days.daysBetween(date, it).days },
                            fertile = ovulationOfClosestPeriod != null,
                            daysToOvulation = ovulationOfClosestPeriod?.let { Days.daysBetween(date, it).days },
                            actionContent = resolveCommonSymptomsContentForCyclePhase(resources, CommonSymptomsType.PERIOD, fertile = ovulationOfClosestPeriod != null, dayOfPhase = daysSincePeriodStart, hasSymptomsAndMoods = hasSymptomsAndMoods),
                            actionContentEmoticonsIds = commonSymptomsContentIds,
                            temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                            showImprovePredictions = shouldShowImprovePredictions(
                                commonSymptomsContentIds,
                                notesEvent,
                                isPeriodPhase = true,
                                isAllowed = date.isAfter(today)
                            ),
                            dataMeterValue = dataMeterValue,
                            hasFenmeTixData = hasFenmeTixData
                        )
                    }
                } else {
                    // Outside any period or prediction and with no later start, the date cannot be
                    // placed in a cycle; Int.MAX_VALUE marks this case.
                    if (nextPeriodPredictionStart == null) {
                        return CyclePhase.NoData(Int.MAX_VALUE, startPeriodAllowed = date == today)
                    } else {
                        // Cycle day counted from the latest logged or predicted start, with the
                        // start day as 1.
                        val daysAfterLastPeriodStart = periodsAndPredictions.floorKey(date)?.let { Days.daysBetween(it, date).days + 1 }
                        // The ovulation day itself uses a fixed day of phase of 5 for its content
                        // lookup.
                        if (ovulationDays.contains(date)) {
                            val commonSymptomsContentIds =
                                resolveCommonSymptomsContentIdsForCyclePhase(CommonSymptomsType.OVULATION, fertile = ovulationOfClosestPeriod != null, dayOfPhase = 5)
                            return CyclePhase.FertileOvulation(
                                day = daysAfterLastPeriodStart,
                                actionContent = resolveCommonSymptomsContentForCyclePhase(
                                    resources,
                                    CommonSymptomsType.OVULATION,
                                    fertile = ovulationOfClosestPeriod != null,
                                    dayOfPhase = 5,
                                    hasSymptomsAndMoods = hasSymptomsAndMoods
                                ),
                                actionContentEmoticonsIds = commonSymptomsContentIds,
                                startPeriodAllowed = date == today,
                                temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                                showImprovePredictions = shouldShowImprovePredictions(
                                    commonSymptomsContentIds,
                                    notesEvent,
                                    isPeriodPhase = false,
                                    isAllowed = date.isAfter(today)
                                ),
                                dataMeterValue = dataMeterValue,
                                hasFenmeTixData = hasFenmeTixData
                            )
                        } else {
                            // The copy sorts fertileDays by window start so that findSegment can
                            // search it as a NavigableMap; a new copy is built on every call that
                            // reaches here.
                            val fertileDaysCopy = TreeMap(fertileDays)
                            val fertilePredictionWindow =
                                findSegment(date, fertileDaysCopy, today.plusYears(100))

                            if (fertilePredictionWindow != null) {
                                val (startOfClosestFertileWindow, endOfClosestFertileWindow) = fertilePredictionWindow
                                // Requires each fertile window to have an end and an ovulation day
                                // inside it; otherwise !! or first() throws.
                                val ovulation = ovulationDays.first { it in startOfClosestFertileWindow..endOfClosestFertileWindow!! }

                                // Date equals ovulation is handled earlier, so the else branch
                                // only covers days after ovulation within the window.
                                return if (date < ovulation) {
                                    val daysToOvulation = Days.daysBetween(date, ovulation).days
                                    val commonSymptomsContentIds =
                                        resolveCommonSymptomsContentIdsForCyclePhase(CommonSymptomsType.PRE_OVULATION, fertile = true, dayOfPhase = 5 - daysToOvulation)
                                    CyclePhase.FertilePreOvulation(
                                        day = daysAfterLastPeriodStart,
                                        daysToOvulation = daysToOvulation,
                                        actionContent = resolveCommonSymptomsContentForCyclePhase(
                                            resources,
                                            CommonSymptomsType.PRE_OVULATION,
                                            fertile = true,
                                            dayOfPhase = 5 - daysToOvulation,
                                            hasSymptomsAndMoods = hasSymptomsAndMoods
                                        ),
                                        actionContentEmoticonsIds = commonSymptomsContentIds,
                                        startPeriodAllowed = date == today,
                                        temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                                        showImprovePredictions = shouldShowImprovePredictions(
                                            commonSymptomsContentIds,
                                            notesEvent,
                                            isPeriodPhase = false,
                                            isAllowed = date.isAfter(today)
                                        ),
                                        dataMeterValue = dataMeterValue,
                                        hasFenmeTixData = hasFenmeTixData
                                    )
                                } else {
                                    // A later start is known to exist at this point, because
                                    // nextPeriodPredictionStart was checked for null above.
                                    val nextPeriodStart = requireNotNull(periodsAndPredictions.ceilingKey(date))
                                    val commonSymptomsContentIds =
                                        resolveCommonSymptomsContentIdsForCyclePhase(CommonSymptomsType.POST_OVULATION, fertile = true, dayOfPhase = 6)
                                    val daysToNextPeriodStart = Days.daysBetween(date, nextPeriodStart).days
                                    CyclePhase.FertilePostOvulation(
                                        day = daysAfterLastPeriodStart,
                                        daysToPeriod = daysToNextPeriodStart,
                                        actionContent = resolveCommonSymptomsContentForCyclePhase(
                                            resources,
                                            CommonSymptomsType.POST_OVULATION,
                                            fertile = true,
                                            dayOfPhase = 6,
                                            hasSymptomsAndMoods = hasSymptomsAndMoods
                                        ),
                                        actionContentEmoticonsIds = commonSymptomsContentIds,
                                        startPeriodAllowed = date == today,
                                        temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                                        showImprovePredictions = shouldShowImprovePredictions(
                                            commonSymptomsContentIds,
                                            notesEvent,
                                            isPeriodPhase = false,
                                            isAllowed = date.isAfter(today)
                                        ),
                                        dataMeterValue = dataMeterValue,
                                        hasFenmeTixData = hasFenmeTixData
                                    )
                                }
                            } else {
                                // One more than the length returned by lastPeriodLength for this
                                // date; null when that helper finds none.
                                val periodFirstDay: Int? = lastPeriodLength(periods, date)?.plus(1)
                                // Adds the cycle day, e.g. a length of 5 gives 6, and cycle day 10
                                // then gives 16; null if either part is null.
                                val daysPreviousCycle = periodFirstDay?.let { daysAfterLastPeriodStart?.plus(it) }

                                // Follicular only when an ovulation is ahead of date in this
                                // cycle; past ovulation, or with no ovulation found, the date is
                                // luteal.
                                return if (ovulationOfClosestPeriod != null && date < ovulationOfClosestPeriod) {
                                    val commonSymptomsContentIds =
                                        resolveCommonSymptomsContentIdsForCyclePhase(CommonSymptomsType.FOLLICULAR, fertile = true, dayOfPhase = daysPreviousCycle)
                                    CyclePhase.Follicular(
                                        lastPeriodLength = periodFirstDay,
                                        daysToOvulation = Days.daysBetween(date, ovulationOfClosestPeriod).days,
                                        day = daysAfterLastPeriodStart,
                                        actionContent = resolveCommonSymptomsContentForCyclePhase(
                                            resources,
                                            CommonSymptomsType.FOLLICULAR,
                                            fertile = true,
                                            dayOfPhase = daysPreviousCycle,
                                            hasSymptomsAndMoods = hasSymptomsAndMoods
                                        ),
                                        actionContentEmoticonsIds = commonSymptomsContentIds,
                                        startPeriodAllowed = date == today,
                                        temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                                        showImprovePredictions = shouldShowImprovePredictions(
                                            commonSymptomsContentIds,
                                            notesEvent,
                                            isPeriodPhase = false,
                                            isAllowed = date.isAfter(today),
                                        ),
                                        dataMeterValue = dataMeterValue,
                                        hasFenmeTixData = hasFenmeTixData
                                    )
                                } else {
                                    createLutheal(
                                        resources,
                                        today,
                                        date,
                                        daysAfterLastPeriodStart,
                                        lastCycleLength,
                                        ovulationOfClosestPeriod,
                                        nextPeriodPredictionStart,
                                        periods,
                                        hasSymptomsAndMoods,
                                        dataMeterValue = dataMeterValue,
                                        hasFenmeTixData = hasFenmeTixData,
                                        temperatureDeviation = temperatureDeviationList?.firstOrNull { it.second == date }?.first,
                                        notesEvent = notesEvent
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the Luteal phase. The only caller passes a next start it has already checked for null,
 * which Days.daysBetween needs here. The fertile flag and the day of phase both depend on whether
 * an ovulation was found.
 */
private fun createLutheal(
    resources: Resources,
    today: LocalDate,
    date: LocalDate,
    daysAfterPeriod: Int?,
    cycleLength: Int,
    ovulationOfClosestPeriod: LocalDate?,
    nextPeriodPredictionStart: LocalDate?,
    periods: NavigableMap<LocalDate, LocalDate?>,
    hasSymptomsAndMoods: Boolean,
    temperatureDeviation: Double?,
    dataMeterValue: Double?,
    hasFenmeTixData: Boolean,
    notesEvent: NotesEvent?
): CyclePhase.Luteal {
    // Days from date to the next start, counted without +1.
    val daysToNextPeriod: Int = Days.daysBetween(date, nextPeriodPredictionStart).days

    // Counted from ovulation when known; otherwise from the end of the latest logged period on or
    // before date. E.g. a period that ended 9 days ago gives 9. It is null when there is no such
    // period or its end is null.
    var daysAfterOvulation: Int?
    val ovulation = ovulationOfClosestPeriod
    if (ovulation != null) {
        daysAfterOvulation = Days.daysBetween(ovulation, date).days
    } else {
        daysAfterOvulation = periods.floorEntry(date)?.value?.let { value ->
            Days.daysBetween(value, date).days
        }
    }
    val commonSymptoms = CommonSymptomsType.LUTHEAL
    // Content and ids are looked up with the same type, fertile flag and day so that they match.
    val commonSymptomsContent = resolveCommonSymptomsContentForCyclePhase(
        resources,
        commonSymptoms,
        fertile = ovulationOfClosestPeriod != null,
        dayOfPhase = daysAfterOvulation,
        hasSymptomsAndMoods = hasSymptomsAndMoods
    )
    val commonSymptomsContentIds = resolveCommonSymptomsContentIdsForCyclePhase(
        type = commonSymptoms,
        fertile = ovulationOfClosestPeriod != null,
        dayOfPhase = daysAfterOvulation
    )
    // Unlike the other phase branches, the temperature deviation arrives already resolved by the
    // caller.
    return CyclePhase.Luteal(
        day = daysAfterPeriod,
        daysToPeriod = daysToNextPeriod,
        startPeriodAllowed = date == today,
        calculatedCycleLength = cycleLength,
        fertile = ovulationOfClosestPeriod != null,
        actionContent = commonSymptomsContent,
        actionContentEmoticonsIds = commonSymptomsContentIds,
        temperatureDeviation = temperatureDeviation,
        dataMeterValue = dataMeterValue,
        hasFenmeTixData = hasFenmeTixData,
        showImprovePredictions = shouldShowImprovePredictions(
            commonSymptomsContentIds,
            notesEvent,
            isPeriodPhase = false,
            isAllowed = (date.isAfter(today))
        )
    )
}

// Without content ids the hint is shown; with them it is hidden when allowed and otherwise
// shown unless flow/discharge, a matching symptom or mood, and temperature are all logged.
fun shouldShowImprovePredictions(
    symptomIdsAndMoodIds: Pair<List<Int>, List<Int>>?,
    notesEvent: NotesEvent?,
    isPeriodPhase: Boolean = false,
    isAllowed: Boolean
): Boolean {
    // Null ids skip the whole block and fall through to showing the hint.
    symptomIdsAndMoodIds?.let { (symptomIds, moodIds) ->
        if (isAllowed) {
            // Callers pass isAllowed = true for dates after today, so future days never show the
            // hint.
            return false
        }
        // With ids but no notes for the day, nothing has been logged, so the hint is shown.
        if (notesEvent == null) {
            return true
        }
        val notesSymptomIds = notesEvent.symptoms
        val notesMoodIds = notesEvent.moods
        // A symptom counts only when one of the phase's content ids appears in the logged
        // symptoms; a null list counts as none.
        val hasSymptom = notesSymptomIds != null && symptomIds.any { symptom ->
            notesSymptomIds.contains(symptom)
        }
        // The same any-match rule applies to moods against the phase's mood ids.
        val hasMood = notesMoodIds != null && moodIds.any { symptom ->
            notesMoodIds.contains(symptom)
        }
        val hasTemperature = notesEvent.temperature != null
        val hasDischarge = notesEvent.discharge != null
        val hasFlow = notesEvent.flow != null

        // Period phases need logged flow, and every other phase needs logged discharge.
        val logical2 = if(isPeriodPhase) {
            hasFlow
        } else {
            hasDischarge
        }

        val logical3 = hasSymptom || hasMood
        // Hidden only when all three are logged; e.g. flow and temperature logged but no matching
        // symptom or mood still shows the hint.
        return !listOf(logical2, logical3, hasTemperature).all { it }
    }
    // Reached only when the content ids are null.
    return true
}
