/*
 * Creates a MoodsAndSymptomsViewModel whose first argument is a LocalDate read at index 0 of the
 * second lambda parameter. The notes event, settings, period and migration repositories come from
 * calling a on the first parameter.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.viewmodel.MoodsAndSymptomsViewModel
import org.joda.time.LocalDate

/**
 * Unlike the parameterless factories, this one reads position 0 of the second parameter and places
 * it ahead of the repositories.
 */
val MoodsAndSymptomsViewModelFactory: (nb.a_2, kb.a_2) -> MoodsAndSymptomsViewModel =
    { scope, params ->
        MoodsAndSymptomsViewModel(
            params.a(0, LocalDate::class),
            scope.a(null, NotesEventRepository::class, null),
            scope.a(null, SettingsRepository::class, null),
            scope.a(null, PeriodRepository::class, null),
            scope.a(null, MigrationRepository::class, null)
        )
    }
