/*
 * Launches the latest-period subscription in viewModelScope, so it is cancelled with the view
 * model, passing a callback that caches start dates.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun HomeViewModel.subscribeToLatestPeriodUpdates() = viewModelScope.launch {
    periodRepository.subscribeToLatestPeriod(LatestPeriodStartDateUpdater(this@subscribeToLatestPeriodUpdates))
}
