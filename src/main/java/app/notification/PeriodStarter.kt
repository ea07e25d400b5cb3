/*
 * Passes an empty list and one open-ended Period starting today to the provider's PeriodRepository
 * update.
 */
package app.notification

import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.LocalDate

suspend fun PeriodRepositoryProvider.startPeriodToday() {
    (repository.value as PeriodRepository).update(emptyList(), listOf(Period(LocalDate.now(), null)))
}
