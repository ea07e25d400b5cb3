/*
 * Constructs a FullCalendarViewModel from five collaborators: CentralDataSource,
 * UserInfoRepository, MigrationRepository, PeriodRepository and CacheRepository. Each comes from
 * calling a on the first lambda parameter with its class, and the unused second parameter means no
 * call-time values are passed.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel

val FullCalendarViewModelFactory: (nb.a_2, kb.a_2) -> FullCalendarViewModel =
    { scope, _ ->
        FullCalendarViewModel(
            scope.a(null, CentralDataSource::class, null),
            scope.a(null, UserInfoRepository::class, null),
            scope.a(null, MigrationRepository::class, null),
            scope.a(null, PeriodRepository::class, null),
            scope.a(null, CacheRepository::class, null)
        )
    }
