package com.fenrolor.pdcore.features.ml

import com.fenrolor.pdcore.utils.toTreeMap
import org.joda.time.LocalDate
import org.pytorch.IValue
import java.util.TreeMap

/**
 * Both maps are sorted by interval start, with each key the first day of a run and each value its
 * last day.
 */
data class MachineLearningOutput(

        val periodPredictions: TreeMap<LocalDate, LocalDate>,
        val fertileDays: TreeMap<LocalDate, LocalDate>,

        val upcomingPeriodDistanceInDays: Int,
        val currentCycleOvulationDistanceInDays: Int,
        val periodLateDays: Int,

        val currentCycleIsOvulatory: Boolean,
        val periodIsLate: Boolean,
        val userForgotToLogPeriods: Boolean,

        val checksums: Map<String, Long>
) {

    companion object {

        private const val ML_KEY_FERTILE_WINDOWS = "fertile_window"
        private const val ML_KEY_IS_CURRENT_CYCLE_OVULATORY = "is_current_cycle_ovulatory"
        private const val ML_KEY_IS_PERIOD_LATE = "is_period_late"
        private const val ML_KEY_OVULATION_IN_DAYS = "ovulation_in_n_days"
        private const val ML_KEY_PERIOD_LATE_DAYS = "period_late_for_n_days"
        private const val ML_KEY_PERIOD_WINDOWS = "period_window"
        private const val ML_KEY_UPCOMING_PERIOD_IN_DAYS = "period_in_n_days"
        private const val ML_KEY_USER_FORGOT_TO_LOG_PERIODS = "forgot_to_log"

        /**
         * Missing keys never fail: integers become -1, flags become true and date maps come back
         * empty.
         */
        fun fromMap(referenceDate: LocalDate, map: Map<String, IValue?>, checksums: Map<String, Long>): MachineLearningOutput {
            // Gathering data from ML's output.
            val periodPredictions = extractDates(map[ML_KEY_PERIOD_WINDOWS], referenceDate).toTreeMap()
            val fertileDays = extractDates(map[ML_KEY_FERTILE_WINDOWS], referenceDate).toTreeMap()
            // Values are passed below by position in constructor order, so the period distance
            // goes before the ovulation distance despite the order read here.
            val upcomingOvulationDistance = extractInteger(map[ML_KEY_OVULATION_IN_DAYS])
            val upcomingPeriodDistance = extractInteger(map[ML_KEY_UPCOMING_PERIOD_IN_DAYS])
            val periodLateDays = extractInteger(map[ML_KEY_PERIOD_LATE_DAYS])
            val userForgotToLogPeriods = extractBoolean(map[ML_KEY_USER_FORGOT_TO_LOG_PERIODS])
            val periodIsLate = extractBoolean(map[ML_KEY_IS_PERIOD_LATE])
            val currentCycleIsOvulatory = extractBoolean(map[ML_KEY_IS_CURRENT_CYCLE_OVULATORY])

            // Creating the output.
            return MachineLearningOutput(
                    periodPredictions,
                    fertileDays,
                    upcomingPeriodDistance,
                    upcomingOvulationDistance,
                    periodLateDays,
                    currentCycleIsOvulatory,
                    periodIsLate,
                    userForgotToLogPeriods,
                    checksums
            )
        }

        /**
         * Tensor data is read as Long and truncated to Int, and a missing value gives an empty
         * list.
         */
        private fun extractListOfIntegers(value: IValue?): List<Int> = value?.toTensor()?.dataAsLongArray?.map { it.toInt() }
                ?: emptyList()

        private fun extractDates(value: IValue?, referenceDate: LocalDate): Map<LocalDate, LocalDate> = value
                    ?.let { extractListOfIntegers(it) }
                    ?.extractDatePairs(referenceDate)
                ?: emptyMap()

        /**
         * Turns a list of day flags (index = days after [referenceDate]) into intervals,
         * keyed by the first day of each run of positive values and mapped to its last day.
         */
        fun List<Int>.extractDatePairs(referenceDate: LocalDate): Map<LocalDate, LocalDate> {

            // Null means no run is open, and a non-positive flag resets it so the next positive
            // day starts a new key. For example, flags [0, 1, 1, 0, 1] from day D give {D+1 to
            // D+2, D+4 to D+4}.
            var lastStartOfInterval: LocalDate? = null
            val intervals = mutableMapOf<LocalDate, LocalDate>()

            forEachIndexed { index, value ->

                // If `day` is part of a sequence.
                if (value > 0) {

                    val dayAddedToList = referenceDate.plusDays(index)
                    val start = lastStartOfInterval

                    if (start == null) {
                        // Beginning of a range, an interval of 1 day length (for now).
                        intervals[dayAddedToList] = dayAddedToList
                        lastStartOfInterval = dayAddedToList
                    } else {
                        // Extending the current range.
                        intervals[start] = dayAddedToList
                    }
                } else {
                    // No event for that day, the current range ends.
                    lastStartOfInterval = null
                }
            }

            return intervals
        }

        /**
         * A missing value or an empty tensor gives -1, and a Long beyond Int range wraps when
         * converted.
         */
        private fun extractInteger(value: IValue?): Int = value
                ?.toTensor()
                ?.dataAsLongArray
                ?.firstOrNull()
                ?.let { it.toInt() } ?: -1

        /**
         * Reads the first item of the tensor as a `Boolean`: only `0` is `false`,
         * any other value or a missing one is `true`.
         */
        private fun extractBoolean(value: IValue?): Boolean = value
                ?.toTensor()
                ?.dataAsLongArray
                ?.firstOrNull() != 0L
    }
}
