/*
 * Creates a NotesEventViewModel from seven repositories: notes event, cache, settings, user info,
 * period, pregnancy and migration. Each is produced by calling a on the first lambda parameter
 * with its class.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel

/**
 * The second parameter is ignored. The seven arguments are positional and must keep the
 * NotesEventViewModel constructor's order, with NotesEventRepository first and MigrationRepository
 * last.
 */
val NotesEventViewModelFactory: (nb.a_2, kb.a_2) -> NotesEventViewModel =
    { scope, _ ->
        NotesEventViewModel(
            scope.a(null, NotesEventRepository::class, null),
            scope.a(null, CacheRepository::class, null),
            scope.a(null, SettingsRepository::class, null),
            scope.a(null, UserInfoRepository::class, null),
            scope.a(null, PeriodRepository::class, null),
            scope.a(null, PregnancyRepository::class, null),
            scope.a(null, MigrationRepository::class, null)
        )
    }
