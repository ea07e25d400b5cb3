package app.settings.ui

import java.time.LocalDate

class RequestPeriodDiaryReportCoroutine(private val owner: AuthViewModel, private val date: LocalDate) {
    suspend fun invokeSuspend() {
        // LOADING is posted before the request, so progress shows first. postValue also works off
        // the main thread. The cast throws if reportsRepository is another implementation.
        owner.pendingEvent.postValue(SubscriptionEvent.LOADING)
        (owner.reportsRepository as ReportsRepositoryImpl).commandsService.requestPeriodDiaryReport(date)
            .addOnCompleteListener(
                FcmTokenSyncListener(owner, 1)
            )
    }
}
