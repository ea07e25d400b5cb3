package com.fenrolor.pdcore.features.segment

import java.util.TreeMap
import org.joda.time.LocalDate

private fun LocalDate.dayAfter() = plusDays(1)

private fun LocalDate.dayBefore() = minusDays(1)

/**
 * Decides which segment type and shape each calendar date shows. handleDate builds a new resolver
 * and leaves this one's periods unchanged.
 */
@Suppress("MagicNumber")
class SegmentResolver(
    val periods: TreeMap<LocalDate, LocalDate?>,
    private val selectedPeriod: Pair<LocalDate, LocalDate?>? = null,
    private val periodPredictions: TreeMap<LocalDate, LocalDate?>,
    private val fertilities: TreeMap<LocalDate, LocalDate?>,
    private val ovulationDates: List<LocalDate>,
    private val pregnancies: TreeMap<LocalDate, LocalDate?>,
    private val today: LocalDate
) {
    // Open predictions, fertile windows and pregnancies run up to this far date, while open
    // periods stop at today.
    private val infinityDay: LocalDate = today.plusYears(10000) // This is our infinity date

    private fun fertileShape(
        date: LocalDate,
        fertile: Pair<LocalDate, LocalDate?>
    ): SegmentShape = when {
        date == fertile.first && date == fertile.second -> SegmentShape.SINGLE
        date == fertile.first -> SegmentShape.START
        date == fertile.second -> SegmentShape.END
        else -> SegmentShape.MIDDLE
    }

    private fun findFertile(date: LocalDate) =
        findSegment(date, fertilities, infinityDay)

    // Periods use today as the last value, so an open period covers dates up to today only.
    private fun findPeriod(date: LocalDate) =
        findSegment(date, periods, today)

    private fun findPeriodPrediction(date: LocalDate) =
        findSegment(date, periodPredictions, infinityDay)

    private fun findPregnancy(date: LocalDate) =
        findSegment(date, pregnancies, infinityDay)

    private fun ovulationShape(
        date: LocalDate,
        fertile: Pair<LocalDate, LocalDate?>?
    ): SegmentShape = when {
        // Without a fertile window around it, an ovulation day is drawn on its own.
        fertile == null -> SegmentShape.SINGLE
        date == fertile.first && date == fertile.second -> SegmentShape.SINGLE
        date == fertile.first -> SegmentShape.START
        date == fertile.second -> SegmentShape.END
        else -> SegmentShape.MIDDLE
    }

    private fun periodPredictionShape(
        date: LocalDate,
        periodPrediction: Pair<LocalDate, LocalDate?>
    ): SegmentShape = when {
        // date.dayBefore() == today means the prediction starts tomorrow. If a period covers
        // today, the prediction is drawn as that period's continuation instead of a fresh start.
        date == periodPrediction.first && date == periodPrediction.second -> {
            // if we have a last period that ended yesterday we override that period prediction
            if (date.dayBefore() == today && findPeriod(date.dayBefore()) != null) {
                SegmentShape.END
            } else {
                SegmentShape.SINGLE
            }
        }
        date == periodPrediction.first -> {
            // if we have a last period that ended yesterday we want to start after that period same day
            if (date.dayBefore() == today && findPeriod(date.dayBefore()) != null) {
                SegmentShape.MIDDLE
            } else {
                SegmentShape.START
            }
        }
        date == periodPrediction.second -> SegmentShape.END
        else -> SegmentShape.MIDDLE
    }

    private fun periodShape(
        date: LocalDate,
        period: Pair<LocalDate, LocalDate?>
    ): SegmentShape = when {
        date == period.first && date == period.second -> SegmentShape.SINGLE
        date == period.first -> SegmentShape.START
        date == period.second -> SegmentShape.END
        else -> SegmentShape.MIDDLE
    }

    // There is no SINGLE case, so a one-day pregnancy is drawn as START.
    private fun pregnancyShape(
        date: LocalDate,
        pregnancy: Pair<LocalDate, LocalDate?>
    ): SegmentShape = when {
        date == pregnancy.first -> SegmentShape.START
        date == pregnancy.second -> SegmentShape.END
        else -> SegmentShape.MIDDLE
    }

    // Returns the updated map and a date inside the segment to select next, or null to deselect.
    // Mutates periods, so callers pass a copy.
    private fun resolvePeriods(
        inputDate: LocalDate,
        selected: LocalDate?,
        today: LocalDate,
        periods: TreeMap<LocalDate, LocalDate?>,
        initialPeriodDuration: Int = 0,
    ): Pair<TreeMap<LocalDate, LocalDate?>, LocalDate?> {
        return if (selected == null) {
            // no selected period => try to select existing period
            val existingPeriodAtDate = findSegment(inputDate, periods, today)
            val selectedDatesToInsert = when {
                existingPeriodAtDate != null -> existingPeriodAtDate.first
                periods.isEmpty() && initialPeriodDuration > 0 -> {
                    // A duration of 5 from the 1st ends on the 5th. A duration of 0 or less skips
                    // this branch.
                    val newSelectedPeriod = inputDate.plusDays(initialPeriodDuration - 1)
                    // create a new period of the initial duration, left open if it would end after today
                    val secondDate = if (newSelectedPeriod <= today) newSelectedPeriod else null
                    periods[inputDate] = secondDate // Initial period
                    inputDate
                }
                else -> {
                    if (inputDate > today) {
                        throw AddToSegmentInvalidInputData("New data shouldn't be greater than last value!")
                    }
                    // Same merge rules as addToSegments with today as the last value: future dates
                    // and days already inside a period throw.
                    var key: LocalDate = inputDate
                    val lowerEntry: Pair<LocalDate, LocalDate?>? = periods.floorKey(inputDate)?.let { lowerKey ->
                        periods[lowerKey]
                            .takeIf { lowerValue ->
                                if (lowerKey == inputDate || lowerValue == null || (lowerValue as Comparable<LocalDate?>) >= inputDate) {
                                    throw AddToSegmentInvalidInputData("New data is contained in lower segment! Can't add it again.")
                                }
                                val isContiguousToExistingSegment = lowerValue.equals(inputDate.minusDays(1))
                                isContiguousToExistingSegment
                            }
                            ?.let { lowerValue -> lowerKey to lowerValue }
                    }
                    val ceilingEntry = periods.higherKey(inputDate)?.let { higherKey ->
                        if (today < higherKey) {
                            throw AddToSegmentInvalidInputData("If we are adding last value, there shouldn't be any segment greater than new value!")
                        } else {
                            val isContiguousToNewSegment = inputDate.plusDays(1) == higherKey
                            if (isContiguousToNewSegment) {
                                higherKey to periods[higherKey]
                            } else {
                                null
                            }
                        }
                    }

                    val range:
                        LocalDate?
                    when {
                        // Check if there are periods around selected date and adjust them accordingly
                        lowerEntry != null &&
                            ceilingEntry != null -> {
                            key = lowerEntry.first
                            range = ceilingEntry.second
                            periods.remove(ceilingEntry.first)
                        }
                        lowerEntry != null && inputDate == today -> {
                            // If current day was selected which is adjusted after lowerEntry
                            // remove selection from today
                            key = lowerEntry.first
                            range = null
                        }
                        lowerEntry != null -> {
                            // we update the lower segment as a new value is placed in the range
                            key = lowerEntry.first
                            range = inputDate
                        }
                        ceilingEntry != null -> {
                            // we delete the ceiling segment from the map
                            key = inputDate
                            range = ceilingEntry.second
                            periods.remove(ceilingEntry.first)
                        }
                        else -> {
                            // we don't have any near segments, so we will just add a new segment that will hold a new value
                            if (inputDate != today) {
                                key = inputDate
                                range = inputDate
                            } else {
                                key = inputDate
                                range = null
                            }
                        }
                    }
                    periods[key] = range
                    // Return the key for the selected date
                    key
                }
            }
            periods to selectedDatesToInsert
        } else {
            // we are in edit selected mode
            // if we don't have existing period at selected date, don't allow user to edit it
            val existingPeriodAtSelectedDate = findSegment(selected, periods, today)
            val selectedDate: LocalDate? = if (existingPeriodAtSelectedDate != null) {
                // The selectedEnd!! below cannot throw. A null end with inputDate >= selectedStart
                // is caught by the first branch, and a smaller inputDate fails the comparison
                // before it.
                var (selectedStart, selectedEnd) = existingPeriodAtSelectedDate
                when {
                    // open period => close it at the input date
                    inputDate >= selectedStart && selectedEnd == null -> {
                        periods[selectedStart] = inputDate
                        // Any date inside the resulting segment works as a return value, because
                        // handleDate looks the segment up again.
                        inputDate
                    }
                    // selected starting segment => change the start
                    selectedStart == inputDate && inputDate < selectedEnd!! -> {
                        periods.remove(selectedStart)
                        selectedStart = selectedStart.dayAfter()
                        periods[selectedStart] = selectedEnd
                        selectedEnd
                    }
                    // selected ending segment => change the end
                    selectedEnd == inputDate && inputDate > selectedStart -> {
                        selectedEnd = selectedEnd.dayBefore()
                        periods[selectedStart] = selectedEnd
                        selectedStart
                    }
                    // single-day segment => remove it
                    selectedStart == selectedEnd && selectedStart == inputDate -> {
                        // Removing the only day leaves nothing to select.
                        periods.remove(inputDate)
                        null
                    }
                    // |start_____________________end| if date is within period set it accordingly
                    inputDate > selectedStart && inputDate < (selectedEnd!!) -> {
                        selectedEnd = inputDate
                        periods[selectedStart] = selectedEnd
                        selectedStart
                    }
                    // inserts a dates starting at smaller dates
                    inputDate < selectedStart -> {
                        // if there is a period which end date is in one day
                        // before our new date we take that start date
                        val leftLowerEntry = findSegment(inputDate.dayBefore(), periods, today)
                        var closestStart: LocalDate? = null
                        if (leftLowerEntry != null) {
                            closestStart = leftLowerEntry.first
                            periods.remove(leftLowerEntry.first)
                        }
                        val newSelectedStart = closestStart ?: inputDate
                        // We extend our selected period with its start date
                        selectedStart = newSelectedStart
                        // Every period starting between the new start and the selected one is
                        // dropped. E.g. {1→2, 5→6, 10→12} with 10→12 selected and 3 tapped becomes
                        // {1→12}.
                        var selectedIntervalStart = periods.ceilingKey(newSelectedStart)
                        // Remove all periods between these two dates
                        while (selectedIntervalStart != null && selectedIntervalStart < existingPeriodAtSelectedDate.first) {
                            periods.remove(selectedIntervalStart)
                            // Searches from newSelectedStart again because the removed key is
                            // gone.
                            selectedIntervalStart = periods.ceilingKey(newSelectedStart)
                        }
                        // remove selected period and insert new period
                        periods.remove(existingPeriodAtSelectedDate.first)
                        // An open selected period stays open.
                        periods[newSelectedStart] = selectedEnd
                        selectedStart
                    }
                    // insert starting dates greater than existing end
                    selectedEnd != null && inputDate > selectedEnd -> {
                        val previousEnd: LocalDate = selectedEnd
                        // if there is a period which start date starts one day after our new date
                        // we take that end date
                        val rightHigherEntry = findSegment(inputDate.dayAfter(), periods, today)
                        // A period holding the day after inputDate lends its end, open or closed,
                        // and the period found is removed. Days after today are never
                        // found.
                        var closestEnd: LocalDate? = inputDate
                        if (rightHigherEntry != null) {
                            periods.remove(rightHigherEntry.first)
                            closestEnd = rightHigherEntry.second
                        }

                        // extend the period to the closes end
                        selectedEnd = closestEnd
                        // Remove all periods between the end dates
                        var selectedIntervalStart = periods.ceilingKey(previousEnd)
                        // E.g. 1→3 selected with {6→7} and 5 tapped: day 6 is covered, so the end
                        // becomes 7 and the result is {1→7}.
                        while (selectedIntervalStart != null && (selectedEnd == null || selectedIntervalStart <= selectedEnd)) {
                            periods.remove(selectedIntervalStart)
                            selectedIntervalStart = periods.ceilingKey(previousEnd)
                        }
                        // Update the period
                        periods[selectedStart] = selectedEnd
                        selectedStart
                    }
                    else -> {
                        // don't allow to edit
                        null
                    }
                }
            } else {
                // There is no saved period at the selected start, so nothing is edited and the
                // selection is dropped.
                null
            }
            periods to selectedDate
        }
    }

    // Shares the same maps with this resolver and clears only the selection.
    fun deselectPeriod(): SegmentResolver = SegmentResolver(
        periods = periods,
        selectedPeriod = null,
        periodPredictions = periodPredictions,
        fertilities = fertilities,
        ovulationDates = ovulationDates,
        pregnancies = pregnancies,
        today = today
    )

    fun handleDate(
        date: LocalDate,
        initialPeriodDuration: Int
    ): Pair<SegmentResolver, Boolean> {
        // The copy keeps this instance unchanged and lets the final comparison with this.periods
        // detect a change.
        val (resolvedPeriods, selectedPeriodStart) = resolvePeriods(
            inputDate = date,
            selected = selectedPeriod?.first,
            today = today,
            periods = TreeMap(periods),
            initialPeriodDuration = initialPeriodDuration
        )
        // Looked up again because resolvePeriods may return any date inside the segment. This is
        // null when that date is after today or the segment was removed.
        val newSelectedPeriod = selectedPeriodStart?.let { selectedDate ->
            findSegment(selectedDate, resolvedPeriods, today)
        }
        val segmentUpdated = SegmentResolver(
            periods = resolvedPeriods,
            selectedPeriod = newSelectedPeriod,
            periodPredictions = periodPredictions,
            fertilities = fertilities,
            ovulationDates = ovulationDates,
            pregnancies = pregnancies,
            today = today
        )
        // TreeMap equality compares entries, so a tap that only selects reports false.
        return segmentUpdated to (this.periods != resolvedPeriods)
    }

    fun hasSelectedPeriod(): Boolean = selectedPeriod != null

    // Returns null when no segment covers the date. Edit mode shows only pregnancies and periods;
    // otherwise the order is pregnancy, period, prediction, ovulation, fertile.
    fun resolve(date: LocalDate, isEditMode: Boolean): Pair<SegmentType, SegmentShape>? {
        // Pregnancy takes precedence over every other segment
        if (isEditMode) {
            findPregnancy(date)?.let { pregnancy ->
                return SegmentType.PREGNANCY to pregnancyShape(date, pregnancy)
            }
            // First we check the selected period (if in this date there is an already selected period) and return it
            selectedPeriod?.let { period ->
                val startDate = period.first
                val endDate = period.second

                when {
                    endDate != null &&
                        date >= startDate &&
                        date <= endDate -> {
                        return SegmentType.PERIOD_SELECTED to periodShape(date, period)
                    }
                    // An open selected period covers every later date, even after today, while
                    // saved periods stop at today.
                    period.second == null &&
                        date >= startDate -> {
                        return SegmentType.PERIOD_SELECTED to periodShape(date, period)
                    }
                    else -> {
                        // date is outside the selected period, fall back to saved periods
                    }
                }
            }
            findPeriod(date)?.let { period ->
                return SegmentType.PERIOD to periodShape(date, period)
            }
        } else {
            findPregnancy(date)?.let { pregnancy ->
                return SegmentType.PREGNANCY to pregnancyShape(date, pregnancy)
            }
            findPeriod(date)?.let { existingPeriod ->
                // If we find already saved period at this date we return PERIOD
                return SegmentType.PERIOD to periodShape(date, existingPeriod)
            }
            findPeriodPrediction(date)?.let { existingPeriodPrediction ->
                // If there is a period prediction at this date we return PERIOD PREDICTION
                return SegmentType.PERIOD_PREDICTION to periodPredictionShape(date, existingPeriodPrediction)
            }
            // Ovulation and fertile days are only shown where there is no period or prediction
            if (!isEditMode) {
                // An ovulation day outranks the fertile window and takes its shape from the window
                // around it.
                val ovulationPeriod = findFertile(date)
                when {
                    ovulationDates.contains(date) -> SegmentType.OVULATION to ovulationShape(date, ovulationPeriod)
                    else -> null
                }?.let { return it }
                findFertile(date)?.let {
                    // If there is fertility segment we return FERTILE
                    return SegmentType.FERTILE to fertileShape(date, it)
                }
            }
        }

        return null
    }
}
