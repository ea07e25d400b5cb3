/*
 * Posts a loading state, requests the period diary report for the date, and posts success or
 * failure when the task completes.
 */
package app.settings.ui

import java.time.LocalDate

internal class RequestPeriodDiaryReportCoroutine(private val owner: SettingsViewModel, private val date: LocalDate) {
    suspend fun invokeSuspend() {
        // Uses postValue, so posting works off the main thread. The function returns before the
        // request finishes.
        owner.pendingEvent.postValue(ReportStates.loading)
        (owner.reportsRepository as ReportsRepositoryImpl).commandsService.requestPeriodDiaryReport(date)
            .addOnCompleteListener { task ->
                owner.pendingEvent.postValue(if (task.isSuccessful) Content else ReportStates.failure)
            }
    }
}
