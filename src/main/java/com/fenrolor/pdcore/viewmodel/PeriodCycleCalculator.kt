/*
 * Turns a list of periods into mean cycle and period lengths and saves them through the home
 * ViewModel's user info repository, skipping null or empty input and any result where either
 * length is not positive.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthCalculations
import com.fenrolor.pdcore.utils.calculateCycleAndPeriodLength
import java.util.TreeMap

// Derives cycle and period lengths from the recorded periods and stores them when both are positive.
class PeriodCycleCalculator(private val homeViewModel: HomeViewModel) : (List<Period>?) -> Unit {
  override fun invoke(periods: List<Period>?) {
    if (!periods.isNullOrEmpty()) {
      // The TreeMap orders the periods by start date, and when two periods share a start date,
      // only the last one's end is kept.
      calculateCycleAndPeriodLength(TreeMap(periods.associate { it.startedOn to it.endedOn })).run {
        val (meanCycleLength, meanPeriodLength) = this
        if (meanCycleLength > 0 && meanPeriodLength > 0) {
          homeViewModel.userInfoRepository.updateReproductiveHealthCalculations(
              UserInfoReproductiveHealthCalculations(meanCycleLength, meanPeriodLength)
          )
        }
      }
    }
  }
}
