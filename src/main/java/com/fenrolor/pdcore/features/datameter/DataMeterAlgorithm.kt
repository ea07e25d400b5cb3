/*
 * Turns four activity counts into a percentage. Each count is clamped to its cap and passed
 * through the saturating curve weight × (1 − e^(−count / coefficient)), and the weighted terms are
 * summed. The weights total 1.0: cycles 0.6, sync days 0.2, and discharge and symptom days 0.1
 * each.
 */
package com.fenrolor.pdcore.features.datameter

import kotlin.math.exp
import kotlin.ranges.coerceIn
import timber.log.Timber

data object DataMeterAlgorithm {
    private const val CYCLE_SCORE_MAX = 0.6
    private const val CYCLE_COEFFICIENT = 2.0
    private const val CYCLE_DATA_RANGE = 10

    private const val DISCHARGE_SCORE_MAX = 0.1
    private const val DISCHARGE_COEFFICIENT = 6.0
    private const val DISCHARGE_DATA_RANGE = 30

    private const val SYNC_SCORE_MAX = 0.2
    private const val SYNC_COEFFICIENT = 6.0
    private const val SYNC_DATA_RANGE = 30

    private const val SYMPTOM_SCORE_MAX = 0.1
    private const val SYMPTOM_COEFFICIENT = 6.0
    private const val SYMPTOM_DATA_RANGE = 30

    fun calculateScore(input: DataMeterInput): Double {
        Timber.d("Calculating score for input: $input")
        // Negative counts clamp to 0 and add nothing.
        val closedCycleDataPoints = input.closedCycles.coerceIn(0, CYCLE_DATA_RANGE)
        val syncDays = input.syncDays.coerceIn(0, SYNC_DATA_RANGE)
        val dischargeDays = input.dischargeDays.coerceIn(0, DISCHARGE_DATA_RANGE)
        val symptomDays = input.symptomDays.coerceIn(0, SYMPTOM_DATA_RANGE)
        // At the caps every exponent is −5, so the result tops out near 99.3 and never reaches
        // 100. Example: 2 cycles alone give 0.6 × (1 − e^−1) ≈ 0.379, which becomes 37.9.
        val totalScore = CYCLE_SCORE_MAX * (1 - exp(-closedCycleDataPoints / CYCLE_COEFFICIENT)) +
            SYNC_SCORE_MAX * (1 - exp(-syncDays / SYNC_COEFFICIENT)) +
            DISCHARGE_SCORE_MAX * (1 - exp(-dischargeDays / DISCHARGE_COEFFICIENT)) +
            SYMPTOM_SCORE_MAX * (1 - exp(-symptomDays / SYMPTOM_COEFFICIENT))

        return totalScore.coerceIn(0.0, 1.0) * 100
    }
}
