/*
 * Creates an UpdatePeriodViewModel from the period and settings repositories plus two values read
 * from the second lambda parameter: a Pair at index 0 and a LocalDate at index 1.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.viewmodel.UpdatePeriodViewModel
import org.joda.time.LocalDate

val UpdatePeriodViewModelFactory: (nb.a_2, kb.a_2) -> UpdatePeriodViewModel =
    {
        scope, params ->
        UpdatePeriodViewModel(
            scope.a(null, PeriodRepository::class, null),
            scope.a(null, SettingsRepository::class, null),
            params.a(0, Pair::class),
            params.a(1, LocalDate::class)
        )
    }
