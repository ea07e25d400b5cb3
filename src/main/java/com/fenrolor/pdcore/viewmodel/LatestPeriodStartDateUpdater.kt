/*
 * Callback that writes a received period's start date into the home view model's cache repository
 * as the last changed period start date.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Period

class LatestPeriodStartDateUpdater(private val homeViewModel: HomeViewModel) : Function1<Period, Unit> {

    override fun invoke(latestPeriod: Period) {
        homeViewModel.cacheRepository.updateLastChangedPeriodStartDate(latestPeriod.startedOn)
    }
}
