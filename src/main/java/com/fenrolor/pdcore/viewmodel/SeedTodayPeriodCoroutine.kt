/*
 * Suspending action that asks the period repository to add one open-ended period starting on
 * homeViewModel's today, removing none.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period
import kotlinx.coroutines.CoroutineScope
import kotlin.collections.emptyList
import kotlin.collections.listOf

class SeedTodayPeriodCoroutine(private val homeViewModel: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
      homeViewModel.periodRepository.update(emptyList(), listOf(Period(homeViewModel.today, null)))
    }
}
