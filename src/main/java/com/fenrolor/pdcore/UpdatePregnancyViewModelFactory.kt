/*
 * Creates an UpdatePregnancyViewModel whose first argument is a LocalDate read at index 0 of the
 * second lambda parameter. The pregnancy and settings repositories that follow come from the first
 * parameter.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel
import org.joda.time.LocalDate

val UpdatePregnancyViewModelFactory: (nb.a_2, kb.a_2) -> UpdatePregnancyViewModel =
    {
        scope, params ->
        UpdatePregnancyViewModel(
            params.a(0, LocalDate::class),
            scope.a(null, PregnancyRepository::class, null),
            scope.a(null, SettingsRepository::class, null)
        )
    }
