/*
 * Creates the HomeViewModel by passing eleven collaborators straight into its constructor, each
 * the result of calling a on the first lambda parameter with a class. Besides the settings,
 * migration, central data, period, user, cache and remote config sources, it receives heart rate,
 * wellness, device and temperature repositories, more than any other factory in this package's
 * shown code.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.DeviceRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.HeartRateRepository
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.WellnessRepository
import com.fenrolor.pdcore.viewmodel.HomeViewModel

/**
 * The arguments are positional, with SettingsRepository first and CentralDataSource third, so any
 * reordering here must match the HomeViewModel constructor. The ignored second parameter means
 * nothing call-specific is read.
 */
val HomeViewModelFactory: (nb.a_2, kb.a_2) -> HomeViewModel =
    { scope, _ ->
        HomeViewModel(
            scope.a(null, SettingsRepository::class, null),
            scope.a(null, MigrationRepository::class, null),
            scope.a(null, CentralDataSource::class, null),
            scope.a(null, PeriodRepository::class, null),
            scope.a(null, UserInfoRepository::class, null),
            scope.a(null, CacheRepository::class, null),
            scope.a(null, FirebaseRemoteConfigRepository::class, null),
            scope.a(null, HeartRateRepository::class, null),
            scope.a(null, WellnessRepository::class, null),
            scope.a(null, DeviceRepository::class, null),
            scope.a(null, TemperatureRepository::class, null)
        )
    }
