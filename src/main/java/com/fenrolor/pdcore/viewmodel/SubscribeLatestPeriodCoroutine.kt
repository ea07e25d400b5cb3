/*
 * Subscribes to the latest period, and RecentPeriodCheck posts into result whether that period is
 * recent.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData

suspend fun FeedbackViewModel.subscribeLatestPeriodCoroutine(result: MutableLiveData<Boolean>) {
    periodRepository.subscribeToLatestPeriod(RecentPeriodCheck(result))
}
