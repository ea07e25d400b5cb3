/*
 * Immutable snapshot of cycle and period statistics for the analysis screen, along with graph
 * states and the subscription and pregnancy flags. Only the two averages are nullable, while every
 * count and extreme is a plain Int.
 */
package com.fenrolor.pdcore.viewmodel

data class AnalysisDataState(
    val shortestPeriodLength: Int,
    val longestPeriodLength: Int,
    val shortestCycleLength: Int,
    val longestCycleLength: Int,
    val averageCycleLength: Int?,
    val averagePeriodLength: Int?,
    val regularPeriodsCount: Int,
    val irregularPeriodsCount: Int,
    val regularCyclesCount: Int,
    val irregularCyclesCount: Int,
    val hasSubscription: Boolean,
    val graphStates: List<AnalysisGraphState>,
    val ongoingPregnancy: Boolean
)
