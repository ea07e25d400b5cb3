/*
 * Creates a TormeRiaViewModel from six collaborators, each produced by calling a on the first
 * lambda parameter with its class. It is the only factory in this package's shown code that passes
 * a UserProfileRepository.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel

/**
 * No call-time values are read, since the second parameter is ignored.
 */
val TormeRiaViewModelFactory: (nb.a_2, kb.a_2) -> TormeRiaViewModel =
    { scope, _ ->
        TormeRiaViewModel(
            scope.a(null, CentralDataSource::class, null),
            scope.a(null, SettingsRepository::class, null),
            scope.a(null, UserProfileRepository::class, null),
            scope.a(null, PeriodRepository::class, null),
            scope.a(null, UserInfoRepository::class, null),
            scope.a(null, CacheRepository::class, null)
        )
    }
